/*
 * Adapts an item-based span function to the index-based signature that lazy grids use. It looks up
 * the item at the index and passes the span scope through unchanged.
 */
package com.cysaria.common.components

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class OnlinePaymentItemsSpan(
    private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan,
    private val items: List<Any?>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * An index outside the items list throws here rather than falling back to a default span.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return this.span.invoke(
            scope,
            items.get(index)
        )
    }
}

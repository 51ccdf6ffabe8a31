/*
 * Adapts a span function that takes an item into the index-based form a lazy grid asks for,
 * resolving each index against the held list.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.singleCategory

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.cysaria.common.dao.platesFeature.PlateNumber

/**
 * Provide the [GridItemSpan] for the item at the given [index].
 */
public class ItemSpanProvider(
    private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan,
    private val items: List<PlateNumber>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // Throws if index falls outside items.
        return span(scope, items[index])
    }
}

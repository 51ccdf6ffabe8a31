/*
 * Turns a span function of (scope, index, item) into the (scope, index) form a lazy grid expects,
 * reading the item at that index from the list.
 */
package com.cysaria.vldl.common.courier

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.cysaria.common.dao.courier.ShippingFeeData

private class ShippingFeeItemSpan(
        private val span: (LazyGridItemSpanScope, Int, ShippingFeeData) -> GridItemSpan,
        private val items: List<ShippingFeeData>
    ) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
        override fun invoke(p1: LazyGridItemSpanScope, p2: Int): GridItemSpan =
            span(p1, p2, items[p2])
    }

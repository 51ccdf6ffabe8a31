/*
 * Adapts a per-item span lambda to the (scope, index) form a lazy grid expects, and looks up the
 * item in the list by index.
 */
package com.cysaria.vldl.common.courier

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class ItemsIndexedSpan(
    private val span: LazyGridItemSpanScope.(Int, AddressTypeModel)-> GridItemSpan,
    private val items: List<AddressTypeModel>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =  span(scope, index,items[index])
}

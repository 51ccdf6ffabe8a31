package com.cysaria.nol.topup

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * Maps a grid index to the span of the item at that index.
 */
internal data class ItemSpan(
    val span: Function2<LazyGridItemSpanScope, Any?, GridItemSpan>,
    val items: List<Any?>,
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    /**
     * Forwards the scope unchanged and looks the item up by index, so items must be the same list
     * the grid was built from.
     */
    override fun invoke(
        p1: LazyGridItemSpanScope,
        p2: Int,
    ) = span.invoke(p1, items[p2])
}

/*
 * Adapts a span function that needs the CardData into the scope-and-index form a lazy grid
 * expects. It looks up items[p2] on each call, so p2 must be a valid index.
 */
package com.cysaria.common.cards

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

public class MyDashboardGridItemSpan(
    private val span: Function3<LazyGridItemSpanScope, Int, CardData, GridItemSpan>,
    private val items: List<CardData>
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    public override fun invoke(p1: LazyGridItemSpanScope, p2: Int): GridItemSpan {
        return span(p1, p2, items[p2])
    }
}

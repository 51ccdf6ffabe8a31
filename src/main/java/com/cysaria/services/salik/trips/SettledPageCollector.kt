package com.cysaria.services.salik.trips

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.flow.FlowCollector

// Reports the page once the pager has settled on its target page.
private class SettledPageCollector(private val pagerState: PagerState, private val onChangeTab: (Int) -> Unit) : FlowCollector<Pair<Int, Float>> {
    override suspend fun emit(value: Pair<Int, Float>) {
        val (page, offset) = value
        // Requires both conditions, so mid-swipe frames and intermediate pages during a fling are
        // not reported.
        if (page == pagerState.targetPage && offset == 0f) {
            onChangeTab(page)
        }
    }
}

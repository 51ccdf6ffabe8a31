package com.cysaria.services.salik.activeTag.profileDetails

import com.google.accompanist.pager.PagerState

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards a page to onChangeTab only after the pager rests on it, not while it is mid-scroll.
 */
internal class TabsPagerPageCollector(
    private val pagerState: PagerState,
    private val onChangeTab: (Int) -> Unit,
) : FlowCollector<Pair<Int, Float>> {
    override suspend fun emit(value: Pair<Int, Float>) {
        val (currentPage, currentPageOffset) = value
        // Report the tab only once the pager has settled on its target page.
        if (currentPage == pagerState.targetPage && currentPageOffset == 0f) {
            onChangeTab(currentPage)
        }
    }
}

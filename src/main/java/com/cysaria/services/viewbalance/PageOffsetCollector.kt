/*
 * Consumes a flow of (page, offset) pairs and passes the pager's current page to the view model as
 * the selected tab.
 */
package com.cysaria.services.viewbalance

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

import kotlinx.coroutines.flow.FlowCollector

@OptIn(ExperimentalPagerApi::class)
private class PageOffsetCollector(
    private val pagerState: PagerState,
    private val viewModel: ViewBalanceViewModel
) : FlowCollector<Pair<Int, Float>> {
    /**
     * Pairs emitted mid-swipe are dropped, but a repeated settled pair calls switchTab again.
     */
    override suspend fun emit(value: Pair<Int, Float>) {
        val (page, offset) = value
        // Switch tabs only once the pager has settled on its target page
        if (page == pagerState.targetPage && offset == 0f)
            // Reads the live currentPage, not the emitted page.
            viewModel.switchTab(pagerState.currentPage)
    }
}

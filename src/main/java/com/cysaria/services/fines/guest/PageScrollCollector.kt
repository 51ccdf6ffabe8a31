package com.cysaria.services.fines.guest

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.flow.FlowCollector

class PageScrollCollector(
    private val pagerState: PagerState,
    private val viewModel: FinesGuestModeScreenVM,
) : FlowCollector<Pair<Int, Float>> {
    /**
     * Mid-swipe values are skipped; for example, (1, 0.4f) is ignored and (2, 0f) with target 2
     * switches tab.
     */
    override suspend fun emit(value: Pair<Int, Float>) {
        val (page, offset) = value

        // Switch the tab only once the pager has settled on its target page
        if (page == pagerState.targetPage && offset == 0f) {
            // The live current page is passed, not the emitted one, though they match here.
            viewModel.switchTab(pagerState.currentPage)
        }
    }
}

package com.cysaria.transaction_history

import com.google.accompanist.pager.PagerState

import kotlinx.coroutines.flow.FlowCollector

internal class PageChangeCollector(private val pagerState: PagerState, private val viewModel: MainTransactionViewModel) : FlowCollector<Pair<Int, Float>>
{
    /**
     * Mid-swipe samples are ignored, so the view model gets one switchTab per settled page rather
     * than one per scroll frame.
     */
    override suspend fun emit(value: Pair<Int, Float>)
    {
        val (page, pageOffset) = value
        // Switch tabs only once the pager has settled on its target page
        if (page == pagerState.targetPage && pageOffset == 0f)
        {
            viewModel.switchTab(pagerState.currentPage)
        }
    }
}

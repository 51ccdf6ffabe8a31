/*
 * Collects (page, offset) pairs from the pager.
 */
package com.cysaria.services.linkaccount

import com.google.accompanist.pager.PagerState

import kotlinx.coroutines.flow.FlowCollector

private class TabsPagerPositionCollector(
    private val pagerState: PagerState,
    private val viewModel: LinkSalikViewModel,
) : FlowCollector<Pair<Int, Float>> {
    override suspend fun emit(value: Pair<Int, Float>) {
        // Switch tabs only once the pager has settled on its target page with zero offset.
        if (value.first == pagerState.targetPage && value.second == 0F)
            viewModel.switchTab(pagerState.currentPage)
    }
}

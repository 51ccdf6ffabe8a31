/*
 * Collects page and offset pairs and asks the view model to switch tab once the pager settles on
 * its target page.
 */
package com.cysaria.services.fines.main

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.flow.FlowCollector

internal class PagerPageChangeCollector(
    private val pagerState: PagerState,
    private val viewModel: FineMainViewModel
) : FlowCollector<Pair<Int, Float>> {
    override suspend fun emit(value: Pair<Int, Float>) {
        val page = value.first
        val offset = value.second
        // An offset of exactly 0f on the target page means the swipe has come to rest, so
        // mid-swipe values do not trigger a switch.
        if (page == pagerState.targetPage && offset == 0f) {
            viewModel.switchTab(pagerState.currentPage)
        }
    }
}

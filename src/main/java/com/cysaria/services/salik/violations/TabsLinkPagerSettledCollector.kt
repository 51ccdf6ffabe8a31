package com.cysaria.services.salik.violations

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

import kotlinx.coroutines.flow.FlowCollector

@OptIn(ExperimentalPagerApi::class)
internal class TabsLinkPagerSettledCollector(
    private val pagerState: PagerState,
    private val onChangeTab: (Int) -> Unit
) : FlowCollector<Pair<Int, Float>> {
    /**
     * Emits are ignored mid-swipe; the tab changes only once the settled page matches the target
     * page.
     */
    override suspend fun emit(value: Pair<Int, Float>) {
        val page = value.first
        val pageOffset = value.second
        // Only report the tab once the pager has settled on its target page
        if (page == pagerState.targetPage && pageOffset == 0f) {
            onChangeTab(page)
        }
    }
}

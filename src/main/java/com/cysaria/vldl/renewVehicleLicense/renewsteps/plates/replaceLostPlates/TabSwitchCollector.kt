package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates

import com.google.accompanist.pager.PagerState

import kotlinx.coroutines.flow.FlowCollector

/**
 * Syncs the tab row to the pager only after a swipe has fully finished.
 */
private class TabSwitchCollector(
    private val pagerState: PagerState,
    private val switchTab: (Int) -> Unit,
) : FlowCollector<Pair<Int, Float>> {
    override suspend fun emit(value: Pair<Int, Float>) {
        val (index, offset) = value
        // Switch the tab only once the pager has settled on its target page
        if (index == pagerState.targetPage && offset == 0f) {
            switchTab(pagerState.currentPage)
        }
    }
}

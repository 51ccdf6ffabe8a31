/*
 * Collects (page, offset) pairs from the pager and tells the view model which tab is current once
 * the pager has come to rest.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.chooseplate

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

import kotlinx.coroutines.flow.FlowCollector

@OptIn(ExperimentalPagerApi::class)
internal class PagerPositionCollector(
    private val pagerState: PagerState,
    private val viewModel: ChoosePlateVM,
) : FlowCollector<Pair<Int, Float>> {
    override suspend fun emit(value: Pair<Int, Float>) {
        val (position, offset) = value
        // The pager is at rest when there is no offset and the page matches the target. For
        // example, (1, 0.4f) during a swipe is ignored, while (1, 0f) with target 1 switches tabs.
        val isStable = offset == 0f && position == pagerState.targetPage
        if (isStable) {
            viewModel.switchTab(pagerState.currentPage)
        }
    }
}

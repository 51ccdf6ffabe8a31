/*
 * Reads the pager's current page and its current page offset as a pair, which matches the value
 * type that PagerPositionCollector accepts.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.chooseplate

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
internal class PagerPositionSnapshot(
    private val pagerState: PagerState,
) : () -> Pair<Int, Float> {
    override fun invoke(): Pair<Int, Float> = pagerState.currentPage to pagerState.currentPageOffset
}

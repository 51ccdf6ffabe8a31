/*
 * Supplies the pager's current page and its fractional offset as one pair, read fresh on each
 * call.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates

import com.google.accompanist.pager.PagerState

private class CurrentPageAndOffset(private val pagerState: PagerState) : () -> Pair<Int, Float> {
    override fun invoke(): Pair<Int, Float> {
        return Pair(pagerState.currentPage, pagerState.currentPageOffset)
    }
}

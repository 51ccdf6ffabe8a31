/*
 * Reads the pager's current page and its offset as one pair, the shape SettledPageCollector
 * consumes.
 */
package com.cysaria.services.salik.trips

import com.google.accompanist.pager.PagerState

private class PagerPageAndOffset(private val pagerState: PagerState) : () -> Pair<Int, Float> {
    override fun invoke() = pagerState.currentPage to pagerState.currentPageOffset
}

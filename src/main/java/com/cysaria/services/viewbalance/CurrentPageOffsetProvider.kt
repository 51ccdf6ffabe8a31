/*
 * Gives a reusable callback that reads the pager's current page and its fractional offset as a
 * pair, fresh on each call.
 */
package com.cysaria.services.viewbalance

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
private class CurrentPageOffsetProvider(private val pagerState: PagerState) : () -> Pair<Int, Float> {
    override fun invoke(): Pair<Int, Float> = pagerState.currentPage to pagerState.currentPageOffset
}

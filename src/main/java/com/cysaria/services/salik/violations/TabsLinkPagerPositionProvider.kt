/*
 * Reads the pager's current page and its fractional offset on every call and returns them together
 * as a pair.
 */
package com.cysaria.services.salik.violations

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
internal class TabsLinkPagerPositionProvider(private val pagerState: PagerState) : () -> Pair<Int, Float> {
    override fun invoke(): Pair<Int, Float> = pagerState.currentPage to pagerState.currentPageOffset
}

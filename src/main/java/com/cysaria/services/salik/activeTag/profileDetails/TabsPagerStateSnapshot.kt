/*
 * Reads the pager's current page and its fractional offset together as one pair each time it is
 * invoked, caching nothing between calls.
 */
package com.cysaria.services.salik.activeTag.profileDetails

import com.google.accompanist.pager.PagerState

internal class TabsPagerStateSnapshot(
    private val pagerState: PagerState,
) : () -> Pair<Int, Float> {
    override fun invoke(): Pair<Int, Float> =
        Pair(pagerState.currentPage, pagerState.currentPageOffset)
}

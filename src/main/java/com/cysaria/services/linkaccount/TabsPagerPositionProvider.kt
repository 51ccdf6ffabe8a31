/*
 * Returns the pager's current page and offset as a pair, read fresh on each call.
 */
package com.cysaria.services.linkaccount

import com.google.accompanist.pager.PagerState

private class TabsPagerPositionProvider(
    private val pagerState: PagerState,
) : () -> Pair<Int, Float> {
    override fun invoke(): Pair<Int, Float> =
        Pair(pagerState.currentPage, pagerState.currentPageOffset)
}

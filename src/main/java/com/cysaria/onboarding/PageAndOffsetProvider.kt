/*
 * Reads the pager's current page and its fractional offset as one pair, so a caller can watch both
 * values together.
 */
package com.cysaria.onboarding

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
internal class PageAndOffsetProvider(
    private val pagerState: PagerState,
) : () -> Pair<Int, Float> {
    override fun invoke(): Pair<Int, Float> {
        return Pair(pagerState.currentPage, pagerState.currentPageOffset)
    }
}

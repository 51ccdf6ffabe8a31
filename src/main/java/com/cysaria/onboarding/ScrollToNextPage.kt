/*
 * Animates the pager one page forward from its current page, landing with zero offset; it must be
 * called from a coroutine.
 */
package com.cysaria.onboarding

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
internal suspend fun scrollToNextPage(pagerState: PagerState) {
    val nextPage = pagerState.currentPage + 1
    pagerState.animateScrollToPage(
        page = nextPage,
        pageOffset = 0f,
    )
}

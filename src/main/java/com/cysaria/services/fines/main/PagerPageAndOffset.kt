/*
 * Returns the pager's current page and the fractional offset within it as a pair each time it is
 * invoked.
 */
package com.cysaria.services.fines.main

import com.google.accompanist.pager.PagerState

private class PagerPageAndOffset(private val pagerState: PagerState) :
    Function0<Pair<Int, Float>> {
    override fun invoke(): Pair<Int, Float> =
        Pair(pagerState.currentPage, pagerState.currentPageOffset)

}

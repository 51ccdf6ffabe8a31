/*
 * Reads the pager's current page and its fractional scroll offset as one pair.
 */
package com.cysaria.services.fines.guest

import com.google.accompanist.pager.PagerState

class CurrentPageAndOffset(private val pagerState: PagerState) : () -> Pair<Int, Float> {
    override fun invoke(): Pair<Int, Float> =
        Pair(pagerState.currentPage, pagerState.currentPageOffset)
}

/*
 * Reads the pager's current page and its fractional offset together as one pair.
 */
package com.cysaria.transaction_history

import com.google.accompanist.pager.PagerState

internal class CurrentPageAndOffset(private val pagerState: PagerState) : () -> Pair<Int, Float>
{
    override fun invoke(): Pair<Int, Float>
    {
        return pagerState.currentPage to pagerState.currentPageOffset
    }
}

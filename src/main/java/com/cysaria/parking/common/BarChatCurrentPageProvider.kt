/*
 * Returns the pager's current page, read from pagerState on each call.
 */
package com.cysaria.parking.common

import androidx.compose.foundation.pager.PagerState

private class BarChatCurrentPageProvider(
    private val pagerState: PagerState
) : () -> Int {
    override fun invoke(): Int = pagerState.currentPage
}

package com.cysaria.docs.screens_docs

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * [onClick] for [Tab].
 *
 * @param scope Coroutine scope to use when scrolling
 * @param pagerState State of pager
 * @param index Index of tab
 *
 */
@OptIn(ExperimentalPagerApi::class)
internal class TabsParkingsPageScroll(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val index: Int
) : () -> Unit {

    /**
     * [onClick] for [Tab].
     */
    override fun invoke() {
        // animateScrollToPage suspends, so it runs in a launched coroutine; a click never blocks
        // the caller and each click starts its own animation.
        scope.launch {
            // Index must be within the pager's page range; it is the tab's own position, so tabs
            // and pages must stay in the same order.
            pagerState.animateScrollToPage(index)
        }
    }
}

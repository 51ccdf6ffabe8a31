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
internal class TabsSeasonalParkingsPageScroll(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val index: Int
) : () -> Unit {

    /**
     * [onClick] for [Tab].
     */
    override fun invoke() {
        // Scrolling suspends, so it is launched in the scope; each click starts its own animation.
        scope.launch {
            pagerState.animateScrollToPage(index)
        }
    }
}

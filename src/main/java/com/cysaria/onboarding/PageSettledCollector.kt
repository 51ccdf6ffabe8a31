/*
 * Consumes page-and-offset pairs. When the pager rests on its target page, it copies that page
 * into a shared int state and resets a shared boolean flag to false.
 */
package com.cysaria.onboarding

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

import kotlinx.coroutines.flow.FlowCollector

@OptIn(ExperimentalPagerApi::class)
internal class PageSettledCollector(
    private val pagerState: PagerState,
    private val currentPageState: MutableIntState,
    private val isNextState: MutableState<Boolean>,
) : FlowCollector<Pair<Int, Float>> {
    override suspend fun emit(value: Pair<Int, Float>) {
        // With targetPage 2, the pair (2, 0f) passes, while (2, 0.3f) in the middle of a swipe is
        // ignored.
        val (currentPage, pageOffset) = value
        // Only react once the pager has settled exactly on its target page
        if (currentPage == pagerState.targetPage && pageOffset == 0f) {
            currentPageState.intValue = currentPage
            isNextState.value = false
        }
    }
}

/*
 * Suspending reset that jumps the pager to page index 1, the second page, and then asks the view
 * model to reset its views.
 */
package com.cysaria.alharees.madinati

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class ResetPagerAction(private val pagerState: PagerState, private val viewModel: MadinatiMainScreenViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.scrollToPage(1)
        viewModel.resetViews()
    }
}

/*
 * Click handler for a tab. When the docs state is not loading, it starts a coroutine in the given
 * scope that animates the pager to this tab's index. While loading, clicks do nothing.
 */
package com.cysaria.docs.screens_docs

import com.google.accompanist.pager.PagerState
import com.cysaria.docs.MyDocsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class TabSelectAction(
    private val viewState: MyDocsState,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        if (!viewState.isLoading) {
            scope.launch {
                pagerState.animateScrollToPage(index)
            }
        }
    }
}

/*
 * A click callback that scrolls the pager to one fixed tab index. It reads the shared docs state
 * when clicked, not when the callback is built.
 */
package com.cysaria.docs

import androidx.compose.runtime.State
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class DocsTabClick(
    private val scope: CoroutineScope,
    private val state: State<MyDocsState>,
    private val pagerState: PagerState,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        // Tab switches are ignored while documents are loading
        if (!state.value.isLoading) {
            // animateScrollToPage suspends, so it is launched in the supplied scope instead of
            // running on the click itself.
            scope.launch {
                pagerState.animateScrollToPage(index)
            }
        }
    }
}

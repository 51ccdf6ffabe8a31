/*
 * Suspending action that animates the scroll state back to offset 0, the top, and ignores its
 * coroutine scope argument.
 */
package com.cysaria.alharees.screens.generalfeedback

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

private class SubmitButtonScrollToTop(
    private val scrollState: ScrollState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(@Suppress("UNUSED_PARAMETER") scope: CoroutineScope) {
        scrollState.animateScrollTo(0)
    }
}

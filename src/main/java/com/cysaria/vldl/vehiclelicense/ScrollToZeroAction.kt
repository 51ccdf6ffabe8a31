/*
 * Captures a scroll state and a coroutine scope so a no-argument callback can later hand both to
 * scrollToZero.
 */
package com.cysaria.vldl.vehiclelicense

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

class ScrollToZeroAction(private val verticalScrollState: ScrollState, private val coroutineScope: CoroutineScope) : () -> Unit {
    override fun invoke() {
        scrollToZero(verticalScrollState,coroutineScope)
    }
}

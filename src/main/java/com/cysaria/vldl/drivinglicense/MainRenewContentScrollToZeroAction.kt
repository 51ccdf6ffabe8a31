/*
 * Action that captures a vertical ScrollState and a CoroutineScope, and on each call passes both
 * to the package-level scrollToZero function.
 */
package com.cysaria.vldl.drivinglicense

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

private class MainRenewContentScrollToZeroAction(
    private val verticalScrollState: ScrollState,
    private val coroutineScope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        scrollToZero(verticalScrollState, coroutineScope)
    }
}

/*
 * Scrolls a ScrollState forward by the given keyboard height in pixels as a suspending block; the
 * scope it receives is unused.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment.otheremirate

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import kotlinx.coroutines.CoroutineScope

private class ScrollByKeyboardHeight(
    private val scrollState: ScrollState,
    private val keyboardHeight: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scrollState.scrollBy(value = keyboardHeight.toFloat())
    }
}

/*
 * Suspends for 3000 ms, then sets the toaster flag to false; if the calling coroutine is cancelled
 * during the delay, the flag is left unchanged.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private class HideToasterAfterDelay(private val displayToaster: MutableState<Boolean>) {

    suspend operator fun invoke() {
        delay(3000)
        displayToaster.value = false
    }
}

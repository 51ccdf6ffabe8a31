/*
 * Wraps a shared MutableState flag as a no-argument function that sets the flag to false each time
 * it is called.
 */
package com.cysaria.profile.manageprofile

import androidx.compose.runtime.MutableState

private class CloseSheetAction(
    private val openSheetValue: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        openSheetValue.value = false
    }
}

/*
 * Callback that sets the caller-owned web-view flag to true on each call.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

private class ShowWebViewSheet(private val showWebViewSheet: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showWebViewSheet.value = true
    }
}

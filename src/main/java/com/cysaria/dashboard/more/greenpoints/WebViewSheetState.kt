/*
 * Creates a new Boolean state starting at false on each call, so each caller gets its own
 * independent state.
 */
package com.cysaria.dashboard.more.greenpoints

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object WebViewSheetState : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}

/*
 * A factory that creates a new Boolean state, starting at false, each time it is called.
 */
package com.cysaria.vldl.plates.managePlate.managePlateScreen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object ShowWebViewSheetState : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}

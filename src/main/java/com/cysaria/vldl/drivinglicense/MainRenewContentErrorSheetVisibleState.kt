/*
 * Singleton factory; each call creates a new Compose Boolean state for error-sheet visibility,
 * starting false.
 */
package com.cysaria.vldl.drivinglicense

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object MainRenewContentErrorSheetVisibleState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}

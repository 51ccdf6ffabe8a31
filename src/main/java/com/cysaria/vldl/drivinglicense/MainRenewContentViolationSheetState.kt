/*
 * Singleton factory; each call creates a new Compose Boolean state for violation-sheet visibility,
 * starting false.
 */
package com.cysaria.vldl.drivinglicense

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object MainRenewContentViolationSheetState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}

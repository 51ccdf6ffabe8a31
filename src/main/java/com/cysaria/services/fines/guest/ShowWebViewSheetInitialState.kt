/*
 * Each call creates a new mutable Boolean state that starts false, so the sheet starts hidden.
 */
package com.cysaria.services.fines.guest

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ShowWebViewSheetInitialState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}

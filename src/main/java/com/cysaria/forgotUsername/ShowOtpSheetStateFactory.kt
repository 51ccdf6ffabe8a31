/*
 * Creates a new Compose Boolean state starting at false; SetOtpSheetVisibleFalse can later reset
 * such a state to false.
 */
package com.cysaria.forgotUsername

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ShowOtpSheetStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}

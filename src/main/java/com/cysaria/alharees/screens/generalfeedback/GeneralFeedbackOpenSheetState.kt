/*
 * Factory that returns a new MutableState flag, starting as false, which tracks whether the sheet
 * is open.
 */
package com.cysaria.alharees.screens.generalfeedback

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object GeneralFeedbackOpenSheetState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}

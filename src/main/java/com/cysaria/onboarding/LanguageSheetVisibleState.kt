/*
 * Factory that returns a new mutable visibility flag, set to false, on each call.
 */
package com.cysaria.onboarding

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object LanguageSheetVisibleState : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}

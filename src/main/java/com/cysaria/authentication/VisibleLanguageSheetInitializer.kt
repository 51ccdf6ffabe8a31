/*
 * Produces a fresh MutableState flag set to false, a new object on each call.
 */
package com.cysaria.authentication

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object VisibleLanguageSheetInitializer :
    () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}

/*
 * Creates a new visibility flag for the failure sheet, set to false so the sheet starts hidden.
 */
package com.cysaria.services.delink

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object FailureSheetVisibleInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}

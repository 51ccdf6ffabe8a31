/*
 * Supplies a new visibility flag for the confirmation sheet, set to false so the sheet starts
 * hidden on each call.
 */
package com.cysaria.services.delink

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ConfirmationSheetVisibleInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}

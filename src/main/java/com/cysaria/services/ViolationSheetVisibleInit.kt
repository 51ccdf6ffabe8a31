/*
 * Initializer returning a fresh violation-sheet flag that starts at false on every call.
 */
package com.cysaria.services

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ViolationSheetVisibleInit : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}

/*
 * Each invoke creates a fresh MutableState<Boolean> starting at false, so every call yields
 * independent visibility state.
 */
package com.cysaria.vldl.vehicle_license_certificate.chooseDestination

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object DestinationSheetVisibilityState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}

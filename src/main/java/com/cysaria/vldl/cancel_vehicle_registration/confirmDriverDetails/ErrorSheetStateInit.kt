/*
 * Supplies a new Compose MutableState flag, starting false, for whether the error sheet is open.
 */
package com.cysaria.vldl.cancel_vehicle_registration.confirmDriverDetails

import androidx.compose.runtime.mutableStateOf

private class ErrorSheetStateInit : () -> androidx.compose.runtime.MutableState<Boolean> {
    override fun invoke(): androidx.compose.runtime.MutableState<Boolean> = mutableStateOf(false)
}

/*
 * Supplies a new Compose MutableState flag, starting false, for whether the cancel bottom sheet is
 * open.
 */
package com.cysaria.vldl.cancel_vehicle_registration.confirmDriverDetails

import androidx.compose.runtime.mutableStateOf

private class CancelBottomSheetStateInit : () -> androidx.compose.runtime.MutableState<Boolean> {
    override fun invoke(): androidx.compose.runtime.MutableState<Boolean> = mutableStateOf(false)
}

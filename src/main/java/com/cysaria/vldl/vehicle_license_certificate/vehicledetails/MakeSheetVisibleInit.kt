/*
 * Each call builds a new MutableState<Boolean> set to false, so the make sheet starts hidden.
 */
package com.cysaria.vldl.vehicle_license_certificate.vehicledetails

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object MakeSheetVisibleInit : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}

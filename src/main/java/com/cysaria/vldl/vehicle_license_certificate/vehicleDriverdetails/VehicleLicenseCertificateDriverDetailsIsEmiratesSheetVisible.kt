/*
 * Each call to this object's invoke creates and returns a new Compose MutableState<Boolean> that
 * starts at false.
 */
package com.cysaria.vldl.vehicle_license_certificate.vehicleDriverdetails

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object VehicleLicenseCertificateDriverDetailsIsEmiratesSheetVisible : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}

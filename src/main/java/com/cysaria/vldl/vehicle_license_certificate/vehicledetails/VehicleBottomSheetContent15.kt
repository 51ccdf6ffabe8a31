/*
 * Turns a model-year response into display text: the year's toString, or an empty string when
 * vehicleYear is null.
 */
package com.cysaria.vldl.vehicle_license_certificate.vehicledetails

import androidx.compose.runtime.Composable
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.vehicleLookup.VehicleLicenseCertificateModelYearLookupResponse

@Composable
private fun VehicleBottomSheetContent15(it: VehicleLicenseCertificateModelYearLookupResponse): String {
    return it.vehicleYear?.toString() ?: ""
}

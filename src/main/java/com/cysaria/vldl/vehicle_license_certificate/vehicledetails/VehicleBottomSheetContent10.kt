/*
 * Turns a lookup response into its description text, giving an empty string when the description
 * is null.
 */
package com.cysaria.vldl.vehicle_license_certificate.vehicledetails

import androidx.compose.runtime.Composable
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.vehicleLookup.VehicleLicenseCertificateLookUpResponse

@Composable
private fun VehicleBottomSheetContent10(it: VehicleLicenseCertificateLookUpResponse): String {
    return it.description ?: ""
}

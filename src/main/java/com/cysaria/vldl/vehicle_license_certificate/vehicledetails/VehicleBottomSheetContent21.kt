/*
 * Keeps an item when its description contains the query regardless of case; null descriptions are
 * searched as empty text.
 */
package com.cysaria.vldl.vehicle_license_certificate.vehicledetails

import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.vehicleLookup.VehicleLicenseCertificateLookUpResponse

private fun VehicleBottomSheetContent21(item: VehicleLicenseCertificateLookUpResponse, query: String): Boolean {
    return item.description.orEmpty().contains(query, true)
}

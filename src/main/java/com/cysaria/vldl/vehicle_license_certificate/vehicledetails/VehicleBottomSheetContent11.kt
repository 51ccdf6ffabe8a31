/*
 * Case-insensitive filter on a lookup response's description; a null description counts as empty,
 * and an empty query matches every item.
 */
package com.cysaria.vldl.vehicle_license_certificate.vehicledetails

import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.vehicleLookup.VehicleLicenseCertificateLookUpResponse

private fun VehicleBottomSheetContent11(item: VehicleLicenseCertificateLookUpResponse, query: String): Boolean {
    return item.description.orEmpty().contains(query, true)
}

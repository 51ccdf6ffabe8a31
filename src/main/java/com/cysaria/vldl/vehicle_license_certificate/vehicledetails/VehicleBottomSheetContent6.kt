/*
 * Case-insensitive check that the description contains the query; an empty query always passes,
 * even for null descriptions.
 */
package com.cysaria.vldl.vehicle_license_certificate.vehicledetails

import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.vehicleLookup.VehicleLicenseCertificateLookUpResponse

private fun VehicleBottomSheetContent6(item: VehicleLicenseCertificateLookUpResponse, query: String): Boolean {
    return item.description.orEmpty().contains(query, true)
}

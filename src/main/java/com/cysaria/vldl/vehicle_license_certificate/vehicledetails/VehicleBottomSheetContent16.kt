/*
 * Tests whether the model year's text contains the query, ignoring case; a null year matches only
 * an empty query.
 */
package com.cysaria.vldl.vehicle_license_certificate.vehicledetails

import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.vehicleLookup.VehicleLicenseCertificateModelYearLookupResponse

private fun VehicleBottomSheetContent16(item: VehicleLicenseCertificateModelYearLookupResponse, query: String): Boolean {
    return item.vehicleYear?.toString().orEmpty().contains(query, true)
}

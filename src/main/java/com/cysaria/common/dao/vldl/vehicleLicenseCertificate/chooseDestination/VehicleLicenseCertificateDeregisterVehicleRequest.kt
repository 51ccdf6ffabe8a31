/*
 * Request body that Moshi serializes with a license number and a driver type, which is sent as a
 * plain string.
 */
package com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleLicenseCertificateDeregisterVehicleRequest(
    @Json(name = "licenseNumber")
    val licenseNumber: String?,
    @Json(name = "driverType")
    val driverType: String?
)

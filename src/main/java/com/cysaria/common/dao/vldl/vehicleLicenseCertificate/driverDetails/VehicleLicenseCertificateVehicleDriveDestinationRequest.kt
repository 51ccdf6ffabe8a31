/*
 * Request body that pairs an application reference, export way, driver type and selected country
 * with a nested VehicleDriverInfo, converted to and from JSON by Moshi.
 */
package com.cysaria.common.dao.vldl.vehicleLicenseCertificate.driverDetails

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Parsing also reads the nested VehicleDriverInfo, so its required fields must be present as well.
 */
@JsonClass(generateAdapter = true)
data class VehicleLicenseCertificateVehicleDriveDestinationRequest(
    @Json(name = "applicationRefNo")
    val applicationRefNo: String,
    @Json(name = "exportWay")
    val exportWay: String,
    @Json(name = "driverType")
    val driverType: String,
    @Json(name = "selectedCountry")
    val selectedCountry: Country,
    @Json(name = "vehicleDriverInfo")
    val vehicleDriverInfo: VehicleDriverInfo
):Serializable

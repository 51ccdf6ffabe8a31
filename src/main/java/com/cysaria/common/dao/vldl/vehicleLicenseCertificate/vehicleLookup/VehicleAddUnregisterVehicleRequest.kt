/*
 * Carries an application reference with chassis, engine, make, model, year and colour details as a
 * JSON body through a Moshi adapter generated at build time, each key matching its property name.
 */
package com.cysaria.common.dao.vldl.vehicleLicenseCertificate.vehicleLookup

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All fields are non-null, so parsing JSON that lacks or nulls any key fails; the model year is a
 * JSON number.
 */
@JsonClass(generateAdapter = true)
data class VehicleAddUnregisterVehicleRequest(
    @Json(name = "applicationRefNo") val applicationRefNo: String,
    @Json(name = "chassisNumber") val chassisNumber: String,
    @Json(name = "confirmChassisNumber") val confirmChassisNumber: String,
    @Json(name = "vehicleMake") val vehicleMake: String,
    @Json(name = "vehicleMakeCode") val vehicleMakeCode: String,
    @Json(name = "vehicleModel") val vehicleModel: String,
    @Json(name = "vehicleModelCode") val vehicleModelCode: String,
    @Json(name = "vehicleModelYear") val vehicleModelYear: Int,
    @Json(name = "engineNumber") val engineNumber:String,
    @Json(name = "vehicleColor1") val vehicleColor1:String
)

/*
 * Describes a vehicle decoded from JSON by a Moshi adapter generated at build time, with nested
 * objects for plate, metal plate and purpose data.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleInfo(
    @Json(name = "chassisNumber")
    val chassisNumber: String?,
    @Json(name = "expiryDate")
    val expiryDate: String?,
    @Json(name = "manufacturer")
    val manufacturer: String?,
    @Json(name = "model")
    val model: String?,
    @Json(name = "modelYear")
    val modelYear: Int?,
    @Json(name = "colorEn")
    val colorEn: String?,
    @Json(name = "colorAr")
    val colorAr: String?,
    @Json(name = "mortgaged")
    val mortgaged: Boolean?,
    @Json(name = "plateInfo")
    val plateInfo: PlateInfo?,
    @Json(name = "metalPlateDetails")
    val metalPlateDetails: MetalPlateDetails?,
    @Json(name = "vehicleClass")
    val vehicleClass: String?,
    @Json(name = "vehiclePurpose")
    val vehiclePurpose: VehiclePurpose?
)

/*
 * Describes one vehicle record as its JSON arrives, decoded by a Moshi-generated adapter, giving
 * the plate colour and category both as names and numeric ids, plus tag, chassis and plate
 * details.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No field has a default, but every one is nullable, so a missing key decodes to null.
 */
@JsonClass(generateAdapter = true)
data class Vehicle(
    @Json(name = "chassisNo") val chassisNo: String?,
    @Json(name = "emirate") val emirate: String?,
    @Json(name = "plateColor") val plateColor: String?,
    @Json(name = "plateColorId") val plateColorId: Int?,
    @Json(name = "plateNumber") val plateNumber: String?,
    @Json(name = "tagNumber") val tagNumber: Int?,
    @Json(name = "vehicleCategory") val vehicleCategory: String?,
    @Json(name = "vehicleCategoryId") val vehicleCategoryId: Int?,
    @Json(name = "vehicleClass") val vehicleClass: String?,
    @Json(name = "vehicleColor") val vehicleColor: String?,
    @Json(name = "vehicleCountry") val vehicleCountry: String?,
    @Json(name = "vehicleId") val vehicleId: Int?,
    @Json(name = "vehicleMakeModelYear") val vehicleMakeModelYear: String?,
    @Json(name = "vehicleSignature") val vehicleSignature: String?,
    @Json(name = "vehicleSourceId") val vehicleSourceId: Int?,
)

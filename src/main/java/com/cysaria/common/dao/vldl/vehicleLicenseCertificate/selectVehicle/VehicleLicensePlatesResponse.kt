/*
 * Holds one vehicle record decoded from JSON by a Moshi-generated adapter, with plate, purpose and
 * colour details in nested types. Every field defaults to null, so a payload that omits any key
 * still decodes.
 */
package com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectVehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The property plateInfo is read from the JSON key plateInfoDTO, so renaming either side breaks
 * the mapping.
 */
@JsonClass(generateAdapter = true)
data class VehicleLicensePlatesResponse(
    @Json(name = "chassisNumber")
    val chassisNumber: String ?= null,
    @Json(name = "expiryDate")
    val expiryDate: String ?= null,
    @Json(name = "manufacturer")
    val manufacturer: String ?= null,
    @Json(name = "model") val model: String ?= null,
    @Json(name = "modelYear")
    val modelYear: Int ?= null,
    @Json(name = "color")
    val color: String ?= null,
    @Json(name = "vehicleClass")
    val vehicleClass: String ?= null,
    @Json(name = "plateInfoDTO")
    val plateInfo: PlateInfoDTO ?= null,
    @Json(name = "vehiclePurpose") val vehiclePurpose: VehiclePurpose? = null,
    @Json(name = "colorList") val colorList: List<ColorInfo>? = null,
) : Serializable

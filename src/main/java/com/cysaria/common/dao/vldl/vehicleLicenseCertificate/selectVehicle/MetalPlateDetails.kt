/*
 * Carries a metal plate's logo type and its front and back sizes, nested in PlateInfoDTO.
 */
package com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectVehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * All fields default to null, so absent JSON keys decode without error.
 */
@JsonClass(generateAdapter = true)
data class MetalPlateDetails(
    @Json(name = "plateLogoType")
    val plateLogoType: String? = null,

    @Json(name = "frontPlateSize")
    val frontPlateSize: String? = null,

    @Json(name = "backPlateSize")
    val backPlateSize: String? = null
) : Serializable

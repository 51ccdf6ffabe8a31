/*
 * Roots the plate info tree, joining the plate number details and the metal plate details; each is
 * null when absent.
 */
package com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectVehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PlateInfoDTO(
    @Json(name = "plateNumberDetails")
    val plateNumberDetails: PlateNumberDetails? = null,

    @Json(name = "metalPlateDetails")
    val metalPlateDetails: MetalPlateDetails? = null
) : Serializable

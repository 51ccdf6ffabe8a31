/*
 * Pairs a plate number with its PlateCategory inside PlateInfoDTO; both fields default to null
 * when absent.
 */
package com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectVehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PlateNumberDetails(
    @Json(name = "plateNumber")
    val plateNumber: String? = null,

    @Json(name = "plateCategory")
    val plateCategory: PlateCategory? = null
) : Serializable

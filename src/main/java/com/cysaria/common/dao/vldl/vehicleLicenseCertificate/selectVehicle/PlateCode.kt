/*
 * Pairs a plate code with an optional name; the generated adapter throws when code is missing or
 * null.
 */
package com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectVehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PlateCode(
    @Json(name = "code")
    val code: String,

    @Json(name = "name")
    val name: String? = null
) : Serializable

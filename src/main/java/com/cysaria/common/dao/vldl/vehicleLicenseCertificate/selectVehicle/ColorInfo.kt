/*
 * Holds one color entry decoded by Moshi; sequence, code and name each default to null when their
 * key is absent.
 */
package com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectVehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ColorInfo(
    @Json(name = "sequence")
    val sequence: Int? = null,

    @Json(name = "code")
    val code: String? = null,

    @Json(name = "name")
    val name: String? = null
) : Serializable

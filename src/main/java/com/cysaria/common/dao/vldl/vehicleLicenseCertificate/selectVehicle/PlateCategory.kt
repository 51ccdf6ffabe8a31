/*
 * Names a plate category by code and name, and links its PlateCode.
 */
package com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectVehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * A plateCode object that lacks code fails the whole parse, since PlateCode requires that field.
 */
@JsonClass(generateAdapter = true)
data class PlateCategory(
    @Json(name = "code")
    val code: String? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "plateCode")
    val plateCode: PlateCode? = null
) : Serializable

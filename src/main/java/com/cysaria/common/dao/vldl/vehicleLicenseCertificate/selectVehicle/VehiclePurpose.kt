/*
 * Vehicle purpose decoded by Moshi: code is non-null with no default, so JSON lacking it fails,
 * while name may be omitted.
 */
package com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectVehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class VehiclePurpose(
    @Json(name = "code") val code: String,
    @Json(name = "name") val name: String? = null,
) : Serializable

/*
 * Holds a code and description pair read through a generated Moshi adapter; both are nullable, so
 * missing keys parse without error.
 */
package com.cysaria.common.dao.vldl.vehicleLicenseCertificate.vehicleLookup

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class VehicleLicenseCertificateLookUpResponse(
    @Json(name = "code") val code: String?,
    @Json(name = "description") val description: String?,
) : Serializable

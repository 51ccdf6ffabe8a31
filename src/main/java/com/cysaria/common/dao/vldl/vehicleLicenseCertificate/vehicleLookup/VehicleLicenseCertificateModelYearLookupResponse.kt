/*
 * Holds a code, a description and a vehicleYear number, all nullable so missing keys parse without
 * error, read through a generated Moshi adapter and Java Serializable.
 */
package com.cysaria.common.dao.vldl.vehicleLicenseCertificate.vehicleLookup

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class VehicleLicenseCertificateModelYearLookupResponse(
    @Json(name = "code") val code: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "vehicleYear") val vehicleYear: Int?,
) : Serializable

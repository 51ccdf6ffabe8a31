/*
 * Carries three vehicle counts decoded from JSON by Moshi. Each is nullable, so a null count comes
 * through as null rather than zero.
 */
package com.cysaria.common.dao.vldl.vehicleLicenseCertificate.summary

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class VehicleLicenseCertificateSummaryResponse(
    @Json(name = "totalRegistered")
    val totalRegistered: Int?,
    @Json(name = "totalMortgaged")
    val totalMortgaged: Int?,
    @Json(name = "totalExpired")
    val totalExpired: Int?
) : Serializable

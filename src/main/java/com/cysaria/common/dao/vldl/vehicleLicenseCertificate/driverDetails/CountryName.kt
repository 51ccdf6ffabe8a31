/*
 * Holds a country name as two required strings, mapped to the JSON keys "ar" and "en".
 */
package com.cysaria.common.dao.vldl.vehicleLicenseCertificate.driverDetails

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CountryName(
    @Json(name = "ar")
    val ar: String,
    @Json(name = "en")
    val en: String
): Serializable

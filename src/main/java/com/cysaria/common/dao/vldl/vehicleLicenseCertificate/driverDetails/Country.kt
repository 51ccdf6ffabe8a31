package com.cysaria.common.dao.vldl.vehicleLicenseCertificate.driverDetails

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * A country of the driver's details: its code and its name in Arabic and English. Serializable, as
 * the request that holds it passes between screens.
 */
@JsonClass(generateAdapter = true)
data class Country(
    @Json(name = "code")
    val code: String,
    @Json(name = "name")
    val name: CountryName
): Serializable

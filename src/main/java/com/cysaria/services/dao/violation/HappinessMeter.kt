/*
 * Holds an optional flag, service code, description and transaction identifier parsed from JSON.
 */
package com.cysaria.services.dao.violation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field defaults to null, so any subset of keys parses, and a missing key reads as null.
 */
@JsonClass(generateAdapter = true)
data class HappinessMeter(
    @Json(name = "gessenabled")
    val gessenabled: Boolean? = null,
    @Json(name = "serviceCode")
    val serviceCode: Int? = null,
    @Json(name = "serviceDescription")
    val serviceDescription: String? = null,
    @Json(name = "transactionID")
    val transactionID: String? = null
)

/*
 * Holds one toll trip record as parsed from JSON by Moshi. Every field, amount and the dates
 * included, stays a raw nullable string, so callers must parse numbers and timestamps themselves.
 */
package com.cysaria.services.dao.violation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each property defaults to null, so JSON that omits any key still decodes and leaves that field
 * null.
 */
@JsonClass(generateAdapter = true)
data class Trip(
    @Json(name = "amount")
    val amount: String? = null,
    @Json(name = "plateColor")
    val plateColor: String? = null,
    @Json(name = "plateNumber")
    val plateNumber: String? = null,
    @Json(name = "plateSource")
    val plateSource: String? = null,
    @Json(name = "tagNumber")
    val tagNumber: String? = null,
    @Json(name = "tollGateDirection")
    val tollGateDirection: String? = null,
    @Json(name = "tollGateLocation")
    val tollGateLocation: String? = null,
    @Json(name = "transactionId")
    val transactionId: String? = null,
    @Json(name = "transactionPostDate")
    val transactionPostDate: String? = null,
    @Json(name = "tripDateTime")
    val tripDateTime: String? = null,
    @Json(name = "expectedViolationCreationDate")
    val expectedViolationCreationDate: String? = null
)

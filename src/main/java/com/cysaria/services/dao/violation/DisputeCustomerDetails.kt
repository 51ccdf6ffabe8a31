/*
 * Holds a disputing customer's contact and refund details, read and written as JSON by a
 * Moshi-generated adapter.
 */
package com.cysaria.services.dao.violation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No field has a default or is nullable, so the generated adapter rejects JSON that omits any key
 * or sets it to null; tfnSourceId is the only numeric field.
 */
@JsonClass(generateAdapter = true)
data class DisputeCustomerDetails(
    @Json(name="accountId") val accountId: String,
    @Json(name="contactNumber") val contactNumber: String,
    @Json(name="customerName") val customerName: String,
    @Json(name="email") val email: String,
    @Json(name="phoneCountryCode") val phoneCountryCode: String,
    @Json(name="refundAccountId") val refundAccountId: String,
    @Json(name="refundAccountPin") val refundAccountPin: String,
    @Json(name="refundMethodId") val refundMethodId: String,
    @Json(name="tcNumber") val tcNumber: String,
    @Json(name="tfnSourceId") val tfnSourceId: Int
)

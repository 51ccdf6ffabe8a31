/*
 * Request body for paying a fine, with a transaction number and an amount.
 */
package com.cysaria.services.dao.public_transport_fine

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Neither field is nullable or has a default, so both must be set. amount is a Double, not an Int.
 */
@JsonClass(generateAdapter = true)
data class SendPaymentForPublicTransportFineRequest(
    @Json(name = "transactionNumber")
    val transactionNumber: String,
    @Json(name = "amount")
    val amount: Double
)

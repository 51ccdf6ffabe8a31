/*
 * Request body carrying a transaction number and a response token, both required non-null strings,
 * so neither can be left out when building it.
 */
package com.cysaria.services.dao.public_transport_fine

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfirmPaymentForPublicTransportFineRequest(
    @Json(name = "transactionNumber") val transactionNumber: String,
    @Json(name = "responseToken") val responseToken: String
)

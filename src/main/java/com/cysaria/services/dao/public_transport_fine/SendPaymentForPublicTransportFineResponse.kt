/*
 * Reply to a payment request, carrying a url and a payment reference.
 */
package com.cysaria.services.dao.public_transport_fine

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields default to null, so a reply missing either key still decodes and callers must
 * null-check.
 */
@JsonClass(generateAdapter = true)
data class SendPaymentForPublicTransportFineResponse(
    @Json(name = "url")
    val url: String? = null,
    @Json(name = "rtaPaymentReference")
    val rtaPaymentReference: String? = null
)

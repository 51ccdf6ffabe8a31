/*
 * Holds the reply to a public transport fine transaction request: status code, English and Arabic
 * messages, and a result.
 */
package com.cysaria.services.dao.public_transport_fine

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field defaults to null, so any missing key still parses.
 */
@JsonClass(generateAdapter = true)
data class SetTransactionForPublicTransportFineResponse(
    @Json(name = "statusCode") val statusCode: Int? = null,
    @Json(name = "messageEn") val messageEn: String? = null,
    @Json(name = "messageAr") val messageAr: String? = null,
    @Json(name = "result") val result: ResultForPublicTransportFineResponse? = null
)

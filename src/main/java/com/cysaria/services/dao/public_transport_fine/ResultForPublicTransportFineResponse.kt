/*
 * Holds a fine total and a transaction number returned by the server.
 */
package com.cysaria.services.dao.public_transport_fine

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields default to null, so the generated adapter still decodes a reply that lacks either
 * key.
 */
@JsonClass(generateAdapter = true)
data class ResultForPublicTransportFineResponse(
    @Json(name = "totalFineAmount")
    val totalFineAmount: Int? = null,
    @Json(name = "transactionNo")
    val transactionNo: String? = null,
)

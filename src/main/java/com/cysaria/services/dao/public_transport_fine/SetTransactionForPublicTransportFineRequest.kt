/*
 * Holds the request body for setting a public transport fine transaction, serialized through a
 * Moshi-generated adapter.
 */
package com.cysaria.services.dao.public_transport_fine

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Parsing applies channelCode and serviceCode defaults only when keys are absent; an explicit JSON
 * null stays null.
 */
@JsonClass(generateAdapter = true)
data class SetTransactionForPublicTransportFineRequest(
    @Json(name = "channelCode") val channelCode: String? = "ONLINE",
    @Json(name = "serviceCode") val serviceCode: String? = "TRAFFIC_FINE_PAYMENT",
    @Json(name = "email") val email: String,
    @Json(name = "mobileNumber") val mobileNumber: String,
    @Json(name = "nameEn") val nameEn: String,
    @Json(name = "fineList") val fineList:FineObjectForPublicTransportFineRequest
)

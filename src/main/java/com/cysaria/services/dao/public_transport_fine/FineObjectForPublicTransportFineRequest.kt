/*
 * Groups fineNo items into one list under paymentTransactionNoRequestItem, so several fines travel
 * in a single request body.
 */
package com.cysaria.services.dao.public_transport_fine

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FineObjectForPublicTransportFineRequest(
    @Json(name = "paymentTransactionNoRequestItem") val paymentTransactionNoRequestItem: List<FineListForPublicTransportFineRequest>
)

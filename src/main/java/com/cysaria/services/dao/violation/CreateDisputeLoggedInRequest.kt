/*
 * Bundles dispute details with lists of disputed violations and attachments into one request body,
 * serialized as JSON by Moshi and also Java-Serializable.
 */
package com.cysaria.services.dao.violation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Moshi generates this adapter at build time, and each property has a default, so absent keys
 * decode to empty lists and a default DisputeDetails.
 */
@JsonClass(generateAdapter = true)
data class CreateDisputeLoggedInRequest(

    @Json(name = "disputeAttachmentsList")
    val disputeAttachmentsList: List<DisputeAttachments> = emptyList(),

    @Json(name = "disputeDetails")
    val disputeDetails: DisputeDetails = DisputeDetails(),

    @Json(name = "disputeViolationsList")
    val disputeViolationsList: List<DisputeViolations> = emptyList()
):Serializable

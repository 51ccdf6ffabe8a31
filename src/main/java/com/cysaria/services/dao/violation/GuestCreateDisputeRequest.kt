/*
 * Bundles a dispute submission (customer details, disputed violations and attachments) with a
 * one-time code and its identifier, serialized by Moshi.
 */
package com.cysaria.services.dao.violation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Attachment entries may be null but violation entries may not; all five fields are required when
 * parsing.
 */
@JsonClass(generateAdapter = true)
data class GuestCreateDisputeRequest(
    @Json(name = "disputeAttachmentsList")
    val disputeAttachmentsList: List<DisputeAttachments?>,
    @Json(name = "disputeDetails")
    val disputeDetails: DisputeCustomerDetails,
    @Json(name = "disputeViolationsList")
    val disputeViolationsList: List<DisputeViolations>,
    @Json(name = "otpCode")
    val otpCode: String,
    @Json(name = "otpGuid")
    val otpGuid: String
)

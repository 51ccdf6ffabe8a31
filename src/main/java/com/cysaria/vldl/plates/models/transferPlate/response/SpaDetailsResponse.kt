/*
 * Moshi-decoded record that pairs a plate-info block with buyer and seller details, both typed
 * ParticipantDetails, plus a reference number, status, issue date and content text.
 */
package com.cysaria.vldl.plates.models.transferPlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so absent keys decode without error.
 */
@JsonClass(generateAdapter = true)
data class SpaDetailsResponse(
    @Json(name = "referenceNumber")
    val referenceNumber: Int? = null,
    @Json(name = "status")
    val status: String? = null,
    @Json(name = "issueDate")
    val issueDate: String? = null,
    @Json(name = "content")
    val content: String? = null,
    @Json(name = "plateInfo")
    val plateInfo: PlateInfo? = null,
    @Json(name = "buyerDetails")
    val buyerDetails: ParticipantDetails? = null,
    @Json(name = "sellerDetails")
    val sellerDetails: ParticipantDetails? = null
)

package com.cysaria.vldl.dao.vehicleregistration

import com.squareup.moshi.JsonClass

/**
 * Represents the request body for rejected documents of a vehicle registration journey.
 *
 * @property journeyReferenceNo The reference number of the registration journey.
 * @property requiredDocuments  The documents sent with the request.
 */
@JsonClass(generateAdapter = true)
data class RejectedDocumentRequest(
    val journeyReferenceNo: String? = "",
    val requiredDocuments: List<RequiredDocument> = emptyList(),
)

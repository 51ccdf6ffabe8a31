package com.cysaria.vldl.dao.vehicleregistration

/**
 * Represents the response model for rejected documents in the vehicle registration journey.
 *
 * @property journeyReferenceNo The reference number for the registration journey.
 * @property activePhase        The currently active phase of the registration.
 * @property rejectedDocuments  A list of documents that were rejected.
 */
data class RejectedDocumentResponse(
    val journeyReferenceNo: String? = "",
    val activePhase: String? = "",
    val rejectedDocuments: List<RequiredDocument> = emptyList(),
)

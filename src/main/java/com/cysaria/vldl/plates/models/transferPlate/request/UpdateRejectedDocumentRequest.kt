/*
 * Request body that resubmits the required documents for a basket, serialized by Moshi.
 */
package com.cysaria.vldl.plates.models.transferPlate.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The basket key here is "basketReferenceNo", not the "basketRefNo" that UpdateApplicationRequest
 * sends.
 */
@JsonClass(generateAdapter = true)
data class UpdateRejectedDocumentRequest(
    @Json(name = "basketReferenceNo")
    val basketReferenceNo: String,
    @Json(name = "relationshipType")
    val relationshipType: RelationshipType,
    @Json(name = "requiredDocuments")
    val requiredDocuments: List<ApplicationDocument>,
)

/*
 * Lists a basket's documents with its reference and a rejected-document count that is read from
 * the JSON, not computed from the list.
 */
package com.cysaria.vldl.plates.models.transferPlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All three keys are required; an empty basketDocuments array parses to an empty list.
 */
@JsonClass(generateAdapter = true)
data class GetDocumentResponse(
    @Json(name = "basketReferenceNo") val basketReferenceNo: String,
    @Json(name = "basketDocuments") val basketDocuments: List<BasketDocument>,
    @Json(name = "noOfRejectedDocument") val noOfRejectedDocument: Int
)

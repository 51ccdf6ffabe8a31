/*
 * Pairs a rejection reason with its DocumentInfo; both keys are required, so parsing fails if
 * either one is missing.
 */
package com.cysaria.vldl.plates.models.transferPlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BasketDocument(
    @Json(name = "rejectionReason") val rejectionReason: String,
    @Json(name = "documentInfo") val documentInfo: DocumentInfo
)

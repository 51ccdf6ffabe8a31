/*
 * Pairs a reference number with content as one JSON object; both keys are required when parsing.
 */
package com.cysaria.vldl.plates.models.transferPlate.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplicationDocument(
    @Json(name = "documentMatrixRefNo") val documentMatrixRefNo: String,
    @Json(name = "content") val content: String,
)

/*
 * One document for a plate replacement; all fields, issue date included, are nullable strings
 * defaulting to null.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequiredDocument(
    @Json(name = "documentMatrixRefNo") val documentMatrixRefNo: String? = null,
    @Json(name = "content") val content: String? = null,
    @Json(name = "issueDate") val issueDate: String? = null
)

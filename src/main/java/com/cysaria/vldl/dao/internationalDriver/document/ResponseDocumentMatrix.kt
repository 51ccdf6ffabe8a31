/*
 * Wraps the document list; it stays null when the JSON omits documentMatrix.
 */
package com.cysaria.vldl.dao.internationalDriver.document

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseDocumentMatrix(
    @Json(name = "documentMatrix")
    val documentMatrix: List<DocumentMatrix>? = null,
)

/*
 * Moshi response model; its generated adapter maps the JSON key content into contentBase64.
 */
package com.cysaria.common.dao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadContentPdfResponse(
    @Json(name = "content") val contentBase64: String?
)

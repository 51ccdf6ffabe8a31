/*
 * Wraps a statement download reply: a code, a description and a nested TripDownloadResult, each
 * null when its JSON key is absent.
 */
package com.cysaria.services.dao.violation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TripStatementDownloadResponse(
    @Json(name = "responseCode")
    val responseCode: String? = null,
    @Json(name = "responseDescription")
    val responseDescription: String? = null,
    @Json(name = "result")
    val result: TripDownloadResult? = null
)

/*
 * Carries a downloaded trip file: its contents come as a string, alongside the extension, MIME
 * type and an optional HappinessMeter.
 */
package com.cysaria.services.dao.violation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TripDownloadResult(
    @Json(name = "extension")
    val extension: String? = null,
    @Json(name = "fileContents")
    val fileContents: String? = null,
    @Json(name = "happinessMeter")
    val happinessMeter: HappinessMeter? = null,
    @Json(name = "mimeType")
    val mimeType: String? = null
)

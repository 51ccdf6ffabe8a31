/*
 * Maps a JSON attachment whose file contents travel as a string, alongside content type,
 * extension, name and unique number.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is non-null, so parsing fails on a missing or null key.
 */
@JsonClass(generateAdapter = true)
data class Attachment(
    @Json(name = "contentType")
    val contentType: String,
    @Json(name = "fileContents")
    val fileContents: String,
    @Json(name = "fileExtension")
    val fileExtension: String,
    @Json(name = "fileName")
    val fileName: String,
    @Json(name = "fileUniqueNumber")
    val fileUniqueNumber: String
)

/*
 * Describes an attachment's metadata for JSON exchange.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at compile time; each JSON key equals the property name, and all
 * four fields are required non-null strings.
 */
@JsonClass(generateAdapter = true)
data class RegisterAttachment(
    @Json(name = "contentType") val contentType: String,
    @Json(name = "fileExtension") val fileExtension: String,
    @Json(name = "fileName") val fileName: String,
    @Json(name = "referenceNumber") val referenceNumber: String
)

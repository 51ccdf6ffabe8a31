/*
 * Carries one file attached to a dispute to and from JSON through a Moshi-generated adapter.
 */
package com.cysaria.services.dao.violation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Each field defaults to an empty string, so an absent key yields an empty string rather than a
 * parse error.
 */
@JsonClass(generateAdapter = true)
data class DisputeAttachments(
    @Json(name="contentType") val contentType: String = "",
    @Json(name="fileContents") val fileContents: String = "",
    @Json(name="fileDescription") val fileDescription: String = "",
    @Json(name="fileExtension") val fileExtension: String = "",
    @Json(name="fileName") val fileName: String = ""
): Serializable

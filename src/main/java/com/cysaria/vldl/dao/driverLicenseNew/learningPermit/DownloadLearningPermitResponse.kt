/*
 * Downloaded permit as a MIME type and a content string, each null when absent from the JSON.
 */
package com.cysaria.vldl.dao.driverLicenseNew.learningPermit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadLearningPermitResponse(
    @Json(name = "mimeType")
    val mimeType: String?,
    @Json(name = "reportContent")
    val reportContent: String?
)

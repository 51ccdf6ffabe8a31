/*
 * Carries a downloaded contract as returned in JSON, with the attachment string and its MIME type,
 * both optional.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadContractResponse(
    @Json(name = "attachment")
    val attachment: String?,
    @Json(name = "mimeType")
    val mimeType: String?
)

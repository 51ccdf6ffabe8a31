/*
 * Decodes the certificate download reply, whose content arrives as a Base64 string under
 * reportContent.
 */
package com.cysaria.common.dao.vldl.downloadCertificate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * contentBase64 is nullable, so callers must handle a reply with no content before decoding it.
 */
@JsonClass(generateAdapter = true)
data class DownloadCertificatePdfResponse(
    @Json(name = "reportContent")
    val contentBase64: String?,
)

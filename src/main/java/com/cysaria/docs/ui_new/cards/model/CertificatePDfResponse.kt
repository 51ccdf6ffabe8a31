/*
 * Decodes JSON with one nullable reportContent string, which is null when the key is absent or
 * null.
 */
package com.cysaria.docs.ui_new.cards.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CertificatePDfResponse(
    @Json(name = "reportContent")
    val reportContent: String?
)

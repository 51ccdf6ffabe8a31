/*
 * Moshi model for a payment-creation reply, holding a url, an sptrn value and a lazily built
 * URL-encoded copy of the url.
 */
package com.cysaria.vldl.dao.plates.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.net.URLEncoder
import kotlin.text.Charsets

@JsonClass(generateAdapter = true)
data class ReplacementCreatePaymentResponse(
    @Json(name = "url") val url: String?,
    @Json(name = "sptrn") val spTRN: String?
) {

    // URL-encoded form of url, or null when encoding fails
    @Json(ignore = true)
    val encodedUrl: String? by lazy {
        try {
            // Runs once on first read, with UTF-8 encoding; a null url makes encode throw, and the
            // catch below then yields null.
            URLEncoder.encode(url, Charsets.UTF_8.name())
        } catch (ex: Exception) {
            null
        }
    }
}

/*
 * Carries the payment-creation reply, read from JSON by a Moshi-generated adapter, and offers the
 * returned url in URL-encoded form.
 */
package com.cysaria.vldl.dao.driver.createpayment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.net.URLEncoder
import kotlin.text.Charsets

@JsonClass(generateAdapter = true)
data class CreatePaymentResponse(
    @Json(name = "url")
    val url: String? = null,
    val rtaPaymentReference: String? = null,
    val sptrn: String? = null
) {

    /**
     * Encoded with UTF-8 on first read, then reused; spaces become '+'.
     */
    val encodedUrl: String? by lazy {
        try {
            URLEncoder.encode(url, Charsets.UTF_8.name())
        } catch (e: Exception) {
            null // a missing url or an encoding failure yields no encoded url
        }
    }

}

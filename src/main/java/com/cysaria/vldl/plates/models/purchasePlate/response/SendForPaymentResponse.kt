/*
 * Carries the payment reply; each field is null when its key is absent or null in the JSON.
 */
package com.cysaria.vldl.plates.models.purchasePlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendForPaymentResponse(
    @Json(name = "url") val url: String? = null,
    @Json(name = "sptrn") val sptrn: String? = null,
)

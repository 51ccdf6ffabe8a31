/*
 * Payment method, payment reference, short link and allowed payment options, mapped to JSON by
 * Moshi.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field defaults to null, so a partial object can be built. Allowed payment types come as a
 * single string rather than a list.
 */
@JsonClass(generateAdapter = true)
data class PaymentDetails(
    @Json(name = "paymentMethod") val paymentMethod: String? = null,
    @Json(name = "rtaPaymentReference") val rtaPaymentReference: String? = null,
    @Json(name = "shortenURL") val shortenURL: String? = null,
    @Json(name = "allowedPaymentTypes") val allowedPaymentTypes: String? = null,
    @Json(name = "allowedPayEWallet") val allowedPayEWallet: Boolean? = null
)

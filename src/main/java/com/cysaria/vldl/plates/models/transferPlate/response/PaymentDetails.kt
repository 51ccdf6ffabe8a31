/*
 * Holds payment fields decoded from JSON by Moshi.
 */
package com.cysaria.vldl.plates.models.transferPlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * allowedPayEWallet is a nullable Boolean, so an absent key yields null rather than false.
 */
@JsonClass(generateAdapter = true)
data class PaymentDetails(
    @Json(name = "paymentMethod")
    val paymentMethod: String? = null,

    @Json(name = "rtaPaymentReference")
    val rtaPaymentReference: String? = null,

    @Json(name = "allowedPayEWallet")
    val allowedPayEWallet: Boolean? = null,
)

/*
 * Carries the payment method, a payment reference, the allowed payment types and an e-wallet flag.
 */
package com.cysaria.vldl.plates.models.purchasePlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is optional, so a null allowedPayEWallet means the response gave no value for it.
 */
@JsonClass(generateAdapter = true)
data class PaymentDetails(
    @Json(name = "paymentMethod")
    val paymentMethod: String? = null,
    @Json(name = "rtaPaymentReference")
    val rtaPaymentReference: String? = null,
    @Json(name = "allowedPaymentTypes")
    val allowedPaymentTypes: List<AllowedPaymentType>? = null,
    @Json(name = "allowedPayEWallet")
    val allowedPayEWallet: Boolean? = null,
)

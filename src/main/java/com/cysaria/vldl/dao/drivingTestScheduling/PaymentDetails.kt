/*
 * Moshi-mapped payment time, method, reference and e-wallet permission flag.
 */
package com.cysaria.vldl.dao.drivingTestScheduling

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No defaults, so building it in code needs all four arguments, though any may be null.
 */
@JsonClass(generateAdapter = true)
data class PaymentDetails(
    @Json(name = "paymentDateTime") val paymentDateTime: String?,
    @Json(name = "paymentMethod") val paymentMethod: String?,
    @Json(name = "rtaPaymentReference") val rtaPaymentReference: String?,
    @Json(name = "allowedPayEWallet") val allowedPayEWallet: Boolean?
)

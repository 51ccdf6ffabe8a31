package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Reply of send-for-payment: the payment page's url and the gateway's transaction reference.
 */
@JsonClass(generateAdapter = true)
data class SendForPaymentResponse(
    @Json(name = "url")
    val url: String? = null,
    @Json(name = "sptrn")
    val sptrn: String? = null
)

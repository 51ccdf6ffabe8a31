package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Body of the send-for-payment calls (cancel registration, possession, change of ownership):
 * the journey's reference, the amount due and the RTA payment reference.
 */
@JsonClass(generateAdapter = true)
data class SendForPaymentRequest(
    @Json(name = "transactionNo")
    val transactionNo: String?,
    @Json(name = "amount")
    val amount: Double?,
    @Json(name = "paymentDescription")
    val paymentDescription: String?
)

/*
 * Models the reply to starting a plate payment, grouping invoice, payer, payment and per-item
 * details with a business action string.
 */
package com.cysaria.vldl.plates.models.purchasePlate.response

import com.cysaria.common.dao.platesFeature.PaymentItemDetail
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An absent item list decodes to null, not an empty list.
 */
@JsonClass(generateAdapter = true)
data class InitiatePaymentResponse(
    @Json(name = "invoiceSummary")
    val invoiceSummary: InvoiceSummary? = null,
    @Json(name = "payerDetails")
    val payerDetails: PayerDetails? = null,
    @Json(name = "paymentDetails")
    val paymentDetails: PaymentDetails? = null,
    @Json(name = "paymentItemDetails")
    val paymentItemDetails: List<PaymentItemDetail>? = null,
    @Json(name = "businessAction")
    val businessAction: String? = null,
)

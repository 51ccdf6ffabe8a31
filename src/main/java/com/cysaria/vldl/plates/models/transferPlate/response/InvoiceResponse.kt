/*
 * Groups an invoice's summary, payer, payment and line-item details with a business action string
 * into one object that Moshi parses.
 */
package com.cysaria.vldl.plates.models.transferPlate.response

import com.cysaria.common.dao.platesFeature.PaymentItemDetail
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A key missing from the JSON leaves its property null, and an absent item list stays null rather
 * than empty.
 */
@JsonClass(generateAdapter = true)
data class InvoiceResponse(
    @Json(name = "invoiceSummary")
    val invoiceSummary: InvoiceSummary? = null,
    @Json(name = "payerDetails")
    val payerDetails: PayerDetails? = null,
    @Json(name = "paymentDetails")
    val paymentDetails: PaymentDetails? = null,
    @Json(name = "paymentItemDetails")
    val paymentItemDetails: List<PaymentItemDetail>? = null,
    @Json(name = "businessAction")
    val businessAction: String? = null
)

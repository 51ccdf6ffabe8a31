/*
 * Holds a parsed plate-replacement payment-start reply; every field defaults to null, so keys
 * missing from the JSON stay null.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReplacementInitiatePaymentResponse(
    @Json(name = "invoiceSummary")
    val invoiceSummary: InvoiceSummary? = null,
    @Json(name = "payerDetails")
    val payerDetails: PayerDetails? = null,
    @Json(name = "paymentDetails")
    val paymentDetails: PaymentDetails? = null,
    @Json(name = "paymentItemDetails")
    val paymentItemDetails: List<PaymentItemDetail?>? = null,
    @Json(name = "businessAction")
    val businessAction: String? = null,
    @Json(name = "sptrn")
    val sptrn: String? = null
)

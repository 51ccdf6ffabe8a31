/*
 * Moshi-mapped payment summary: a total, invoice and reference strings, and a list of
 * PaymentDetail line items.
 */
package com.cysaria.vldl.dao.drivingTestScheduling

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All fields default to null, so JSON keys that are absent simply stay null.
 */
@JsonClass(generateAdapter = true)
data class Payment(
    @Json(name = "totalAmount") val totalAmount: Double? = null,
    @Json(name = "journeyRefNo") val journeyRefNo: String? = null,
    @Json(name = "invoiceNumber") val invoiceNumber: String? = null,
    @Json(name = "rtaPaymentReference") val rtaPaymentReference: String? = null,
    @Json(name = "details") val details: List<PaymentDetail>? = null
)

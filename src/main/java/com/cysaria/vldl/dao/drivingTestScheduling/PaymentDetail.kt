/*
 * Describes one charge line inside a Payment's details list, mapped to JSON by a Moshi-generated
 * adapter: original, exempted and due amounts, with invoice, service and request references.
 */
package com.cysaria.vldl.dao.drivingTestScheduling

import com.cysaria.common.dao.vldl.ServiceDetails
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each property defaults to null, so absent keys stay null, and the main and exempted flags can be
 * true, false or null.
 */
@JsonClass(generateAdapter = true)
data class PaymentDetail(
    @Json(name = "sourceSystemCode") val sourceSystemCode: String? = null,
    @Json(name = "code") val code: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "originalAmount") val originalAmount: Double? = null,
    @Json(name = "exemptedAmount") val exemptedAmount: Double? = null,
    @Json(name = "amountDue") val amountDue: Double? = null,
    @Json(name = "amountDueType") val amountDueType: String? = null,
    @Json(name = "internalInvoiceNo") val internalInvoiceNo: String? = null,
    @Json(name = "main") val main: Boolean? = null,
    @Json(name = "serviceDetails") val serviceDetails: ServiceDetails? = null,
    @Json(name = "serviceRequestRefNo") val serviceRequestRefNo: String? = null,
    @Json(name = "exempted") val exempted: Boolean? = null,
)

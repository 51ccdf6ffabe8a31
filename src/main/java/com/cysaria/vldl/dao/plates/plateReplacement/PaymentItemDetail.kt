/*
 * Holds one payment line decoded from JSON by Moshi, with each key bound to a same-named property
 * and a nested ServiceDetails object.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds this adapter at compile time; every property is nullable with a null
 * default, so keys absent from the JSON leave null.
 */
@JsonClass(generateAdapter = true)
data class PaymentItemDetail(
    @Json(name = "sourceSystemCode")
    val sourceSystemCode: String? = null,
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "originalAmount")
    val originalAmount: Int? = null,
    @Json(name = "exemptedAmount")
    val exemptedAmount: Int? = null,
    @Json(name = "amountDue")
    val amountDue: Int? = null,
    @Json(name = "amountDueType")
    val amountDueType: String? = null,
    @Json(name = "internalInvoiceNo")
    val internalInvoiceNo: String? = null,
    @Json(name = "main")
    val main: Boolean? = null,
    @Json(name = "serviceDetails")
    val serviceDetails: ServiceDetails? = null,
    @Json(name = "serviceRequestRefNo")
    val serviceRequestRefNo: String? = null,
    @Json(name = "exempted")
    val exempted: Boolean? = null
)

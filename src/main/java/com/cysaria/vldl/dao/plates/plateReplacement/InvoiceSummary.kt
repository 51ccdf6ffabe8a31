/*
 * Holds one invoice summary read from JSON through Moshi. Every field is nullable and defaults to
 * null, so a payload missing any key still parses, and callers must null-check each value.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InvoiceSummary(
    @Json(name = "rtaSystemCode")
    val rtaSystemCode: String? = null,

    @Json(name = "rtaServiceCode")
    val rtaServiceCode: String? = null,

    @Json(name = "applicationReferenceNo")
    val applicationReferenceNo: String? = null,

    @Json(name = "invoiceNumber")
    val invoiceNumber: String? = null,

    @Json(name = "issueDateTime")
    val issueDateTime: String? = null,

    @Json(name = "status")
    val status: String? = null,

    @Json(name = "deliveryStatus")
    val deliveryStatus: String? = null,

    @Json(name = "totalAmountDue")
    val totalAmountDue: Double? = null,

    @Json(name = "channelCode")
    val channelCode: String? = null
)

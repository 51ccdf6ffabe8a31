/*
 * Describes one invoice's header: system and service codes, reference and invoice numbers,
 * statuses and the amount due.
 */
package com.cysaria.vldl.plates.models.transferPlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Dates and statuses stay unparsed strings; totalAmountDue is an Int, so a fractional amount in
 * the JSON fails parsing instead of being rounded.
 */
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
    val totalAmountDue: Int? = null,
    @Json(name = "channelCode")
    val channelCode: String? = null
)

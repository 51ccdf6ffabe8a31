/*
 * Holds an invoice's Moshi-mapped header: codes, references, issue time, statuses, channel and
 * total due.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import com.squareup.moshi.Json

/**
 * issueDateTime is kept as raw text and totalAmountDue as a Double, both nullable, so callers
 * parse and null-check them.
 */
data class InvoiceSummary(
    @Json(name = "rtaSystemCode") val rtaSystemCode: String?,
    @Json(name = "rtaServiceCode") val rtaServiceCode: String?,
    @Json(name = "applicationReferenceNo") val applicationReferenceNo: String?,
    @Json(name = "invoiceNumber") val invoiceNumber: String?,
    @Json(name = "issueDateTime") val issueDateTime: String?,
    @Json(name = "status") val status: String?,
    @Json(name = "deliveryStatus") val deliveryStatus: String?,
    @Json(name = "totalAmountDue") val totalAmountDue: Double?,
    @Json(name = "channelCode") val channelCode: String?,
    @Json(name = "govServiceCode") val govServiceCode: String?
)

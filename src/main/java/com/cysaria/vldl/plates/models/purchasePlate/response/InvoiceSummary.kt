/*
 * Holds an invoice summary parsed from JSON by Moshi, with each property read from the JSON key of
 * the same name; every property is nullable and defaults to null, so a missing or null key leaves
 * it null.
 */
package com.cysaria.vldl.plates.models.purchasePlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter at compile time, and totalAmountDue is read into a Double,
 * so a whole amount such as 150 comes back as 150.0.
 */
@JsonClass(generateAdapter = true)
data class InvoiceSummary(
    @Json(name = "rtaSystemCode")           val rtaSystemCode: String? = null,
    @Json(name = "rtaServiceCode")          val rtaServiceCode: String? = null,
    @Json(name = "applicationReferenceNo")  val applicationReferenceNo: String? = null,
    @Json(name = "invoiceNumber")           val invoiceNumber: String? = null,
    @Json(name = "issueDateTime")           val issueDateTime: String? = null,
    @Json(name = "status")                  val status: String? = null,
    @Json(name = "deliveryStatus")          val deliveryStatus: String? = null,
    @Json(name = "totalAmountDue")          val totalAmountDue: Double? = null,
    @Json(name = "channelCode")             val channelCode: String? = null
)

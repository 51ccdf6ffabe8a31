/*
 * Request body that Moshi's generated adapter serializes, sending the payment status and fine type
 * under snake_case keys.
 */
package com.cysaria.services.dao.grievance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FineGrievanceAttachmentRequest(
    @Json(name = "payment_status")
    val paymentStatus:Boolean,
    @Json(name = "fine_type")
    val fineType:String,
)

/*
 * Moshi request body that pairs a fine type with its detail payload under PascalCase keys.
 */
package com.cysaria.services.dao.grievance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FineInquiryRequest(
    @Json(name = "FineType")
    val fineType: String,
    @Json(name = "Fine")
    val fine: FineDetailRequest,
)

/*
 * Moshi request body that carries an InquiryRequest under the JSON field "Stafteesh".
 */
package com.cysaria.services.dao.grievance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FineDetailRequest(
    @Json(name = "Stafteesh") val inquiry: InquiryRequest
)

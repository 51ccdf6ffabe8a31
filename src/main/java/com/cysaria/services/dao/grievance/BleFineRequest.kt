/*
 * Top-level fine lookup request: a FineType string plus its matching BLE or CIS detail block.
 */
package com.cysaria.services.dao.grievance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BleFineRequest(
    @Json(name = "FineType") val fineType: String,
    @Json(name = "Fine") val fine: BleFineDetailRequest
)

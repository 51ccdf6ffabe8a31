package com.cysaria.vldl.plates.models.changePlate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request model for selecting delivery option in Change Plate journey
 */
@JsonClass(generateAdapter = true)
data class SelectDeliveryChangePlateRequest(
    @Json(name = "journeyReferenceNo") val journeyReferenceNo: String,
    @Json(name = "plateDeliveryType") val plateDeliveryType: String
)

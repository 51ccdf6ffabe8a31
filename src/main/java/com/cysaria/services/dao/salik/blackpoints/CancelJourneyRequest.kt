/*
 * Request body that carries only the application reference; Moshi writes it under the key
 * applicationReferenceNo.
 */
package com.cysaria.services.dao.salik.blackpoints

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelJourneyRequest(
    @Json(name = "applicationReferenceNo")
    val applicationRefNo: String,
)

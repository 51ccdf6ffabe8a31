/*
 * Holds a single application reference, which a Moshi-generated adapter serializes under the JSON
 * key applicationReferenceNo.
 */
package com.cysaria.vldl.dao.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class CancelUpdateVehicleInfoJourneyRequest(
    @Json(name = "applicationReferenceNo")
    val applicationReferenceNo: String
)

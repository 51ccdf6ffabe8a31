/*
 * Holds one participant decoded by a Moshi-generated adapter; all four fields are required.
 */
package com.cysaria.vldl.plates.models.transferPlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Non-null properties without defaults make a missing or null key fail decoding.
 */
@JsonClass(generateAdapter = true)
data class ParticipantDetails(
    @Json(name = "participantType")
    val participantType: String,

    @Json(name = "nationality")
    val nationality: Nationality,

    @Json(name = "eidNumber")
    val eidNumber: String,

    @Json(name = "summaryInfo")
    val summaryInfo: SummaryInfo,
)

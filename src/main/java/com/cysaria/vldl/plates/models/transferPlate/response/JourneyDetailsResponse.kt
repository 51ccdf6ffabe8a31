/*
 * Maps a journey lookup reply: nested journey info, the active phase, a certificate number and
 * whether the plate is owned.
 */
package com.cysaria.vldl.plates.models.transferPlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JourneyDetailsResponse(
    @Json(name = "journeyInfo")
    val journeyInfo: JourneyInfo? = null,
    @Json(name = "activePhase")
    val activePhase: String? = null,
    @Json(name = "certificateNo")
    val certificateNo: String? = null,
    @Json(name = "ownedPlate")
    val ownedPlate: Boolean? = null
)

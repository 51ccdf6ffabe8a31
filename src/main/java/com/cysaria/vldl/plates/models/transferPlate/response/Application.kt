/*
 * Response model for an application: its basket and application references, status with
 * description and date, active phase and criteria.
 */
package com.cysaria.vldl.plates.models.transferPlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No field is nullable or has a default, so Moshi's generated adapter rejects a payload that lacks
 * any key or holds null for one.
 */
@JsonClass(generateAdapter = true)
data class Application(
    @Json(name = "basketRefNo")
    val basketRefNo: String,
    @Json(name = "applicationRefNo")
    val applicationRefNo: String,
    @Json(name = "status")
    val status: String,
    @Json(name = "statusDescription")
    val statusDescription: String,
    @Json(name = "statusDate")
    val statusDate: String,
    @Json(name = "activePhase")
    val activePhase: String,
    @Json(name = "applicationCriteria")
    val applicationCriteria: ApplicationCriteria,
)

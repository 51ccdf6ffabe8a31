/*
 * Holds a JSON body with the active phase, application reference number and email and SMS
 * notification choices.
 */
package com.cysaria.vldl.plates.models.transferPlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field defaults to null, so callers set only what they know.
 */
@JsonClass(generateAdapter = true)
data class InitiatePlateRequest(
    @Json(name = "activePhase")
    val activePhase: String? = null,
    @Json(name = "applicationReferenceNo")
    val applicationReferenceNo: String? = null,
    @Json(name = "notifyByEmail")
    val notifyByEmail: Boolean? = null,
    @Json(name = "notifyBySMS")
    val notifyBySMS: Boolean? = null
)

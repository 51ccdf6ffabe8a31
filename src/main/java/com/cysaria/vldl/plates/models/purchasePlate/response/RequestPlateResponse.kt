/*
 * Holds a JSON object with an active phase, an application reference number and email and SMS
 * notification flags; any field absent from the JSON stays null.
 */
package com.cysaria.vldl.plates.models.purchasePlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestPlateResponse(
    @Json(name = "activePhase") val activePhase: String? = null,
    @Json(name = "applicationReferenceNo") val applicationReferenceNo: String? = null,
    @Json(name = "notifyByEmail") val notifyByEmail: Boolean? = null,
    @Json(name = "notifyBySMS") val notifyBySMS: Boolean? = null
)

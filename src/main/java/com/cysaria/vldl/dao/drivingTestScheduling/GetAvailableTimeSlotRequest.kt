/*
 * Request body asking for free test time slots on one day for an application, optionally with a
 * translator language code.
 */
package com.cysaria.vldl.dao.drivingTestScheduling

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAvailableTimeSlotRequest(
    @Json(name = "applicationReferenceNo") val applicationReferenceNo: String?,
    @Json(name = "day") val day: String?,
    @Json(name = "translationCode") val translationCode: String?,
    @Json(name = "withTranslation") val withTranslation: Boolean?
)

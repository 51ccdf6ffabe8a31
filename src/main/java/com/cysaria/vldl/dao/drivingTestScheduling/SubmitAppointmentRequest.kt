/*
 * Moshi payload carrying the application reference, chosen date, exam language and translation
 * options for booking an appointment. Every field is nullable.
 */
package com.cysaria.vldl.dao.drivingTestScheduling

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubmitAppointmentRequest(
    @Json(name = "applicationReferenceNo")
    val applicationReferenceNo: String?,
    @Json(name = "appointmentDate")
    val appointmentDate: String?,
    @Json(name = "examLanguage")
    val examLanguage: String?,
    @Json(name = "translationCode")
    val translationCode: String?,
    @Json(name = "withTranslation")
    val withTranslation: Boolean?
)

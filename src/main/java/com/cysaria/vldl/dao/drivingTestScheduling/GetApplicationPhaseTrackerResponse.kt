/*
 * Holds the decoded reply on an application's driving test progress: reference and traffic file
 * numbers, a TestResult each for knowledge, yard and road, and optional phase, institute and
 * flags.
 */
package com.cysaria.vldl.dao.drivingTestScheduling

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Missing withTranslator or toAmend keys default to false, while an explicit JSON null stays null.
 */
@JsonClass(generateAdapter = true)
data class GetApplicationPhaseTrackerResponse(
    @Json(name = "applicationReferenceNo") val applicationReferenceNo: String,
    @Json(name = "trafficFileNo") val trafficFileNo: Long,
    @Json(name = "knowledge") val knowledge: TestResult,
    @Json(name = "yard") val yard: TestResult,
    @Json(name = "road") val road: TestResult,
    @Json(name = "activePhase") val activePhase: DrivingTestAppointmentPhase?,
    @Json(name = "drivingInstitute") val drivingInstitute: String?,
    @Json(name = "withTranslator") val withTranslator: Boolean?=false,
    @Json(name = "toAmend") val toAmend: Boolean?=false

)

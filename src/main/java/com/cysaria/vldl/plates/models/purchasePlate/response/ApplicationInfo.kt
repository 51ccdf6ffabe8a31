/*
 * Decodes the state of a plate purchase application: its reference number, active phase, plate
 * details and notification preferences.
 */
package com.cysaria.vldl.plates.models.purchasePlate.response

import com.cysaria.common.dao.platesFeature.PlateNumber
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable and defaults to null, so missing keys decode without error and
 * callers must null-check each field.
 */
@JsonClass(generateAdapter = true)
data class ApplicationInfo(
    @Json(name = "applicationReferenceNo")
    val applicationReferenceNo: String? = null,
    @Json(name = "activePhase")
    val activePhase: String? = null,
    @Json(name = "plateNumberInfo")
    val plateNumberInfo: PlateNumber? = null,
    @Json(name = "notifyByEmail")
    val notifyByEmail: Boolean? = null,
    @Json(name = "notifyBySMS")
    val notifyBySMS: Boolean? = null,
    @Json(name = "notCommittedProfile")
    val notCommittedProfile: Boolean? = null,
)

/*
 * Carries an application reference number and optional email and SMS notification flags, read and
 * written as JSON by a Moshi-generated adapter.
 */
package com.cysaria.vldl.plates.models.purchasePlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestPlateParam(
    @Json(name = "applicationReferenceNo") val applicationReferenceNo: String? = null,
    @Json(name = "notifyByEmail") val notifyByEmail: Boolean? = null,
    @Json(name = "notifyBySMS") val notifyBySMS: Boolean? = null
)

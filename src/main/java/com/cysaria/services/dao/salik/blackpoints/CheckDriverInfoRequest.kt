/*
 * Request body for a driver information check; Moshi writes each field under its annotated key, so
 * licenseNumber is sent as licenseNo.
 */
package com.cysaria.services.dao.salik.blackpoints

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All six fields are non-null strings, so every one must be supplied to build the request.
 */
@JsonClass(generateAdapter = true)
data class CheckDriverInfoRequest(
    @Json(name = "licenseNo")
    val licenseNumber: String,

    @Json(name = "utsStateCode")
    val utsStateCode: String,

    @Json(name = "stateCode")
    val stateCode: String,

    @Json(name = "licenseIssueDate")
    val licenseIssueDate: String,

    @Json(name = "applicationRefNo")
    val applicationRefNo: String,

    @Json(name = "selectedPhase")
    val selectedPhase: String,
)

/*
 * Parsed driver details; both the mobile number and the driver name are nullable, so callers must
 * handle either being null.
 */
package com.cysaria.services.dao.salik.blackpoints

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckDriverInfoResponse(
    @Json(name = "mobileNUmber")
    val mobileNumber: String?,

    @Json(name = "driverName")
    val driverName: String?,
)

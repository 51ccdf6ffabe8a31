/*
 * Holds the nullable responseCode, responseDescription and result strings that Moshi's generated
 * adapter reads from a JSON reply.
 */
package com.cysaria.common.dao.otp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TollVerifyOtpResponse(
    @Json(name = "responseCode")
    val responseCode: String?,
    @Json(name = "responseDescription")
    val responseDescription: String?,
    @Json(name = "result")
    val result: String?
)

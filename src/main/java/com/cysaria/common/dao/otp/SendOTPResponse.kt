/*
 * Moshi-mapped reply to an OTP send request, where every field is a nullable String, so the
 * attempt count and both times arrive unparsed and any of them may be absent.
 */
package com.cysaria.common.dao.otp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendOTPResponse(
    @Json(name = "transRef")
    val transRef: String?,
    @Json(name = "attemptsRemaining")
    val attemptsRemaining: String?,
    @Json(name = "currentCycleRemainingTime")
    val currentCycleRemainingTime: String?,
    @Json(name = "otpValidFor")
    val otpValidFor: String?,
)

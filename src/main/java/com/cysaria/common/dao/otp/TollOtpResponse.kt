/*
 * Moshi-parsed toll OTP reply; otpGuid is non-null, so parsing fails if it is missing or null.
 */
package com.cysaria.common.dao.otp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TollOtpResponse(

    @Json(name = "otpGuid") val otpGuid: String
)

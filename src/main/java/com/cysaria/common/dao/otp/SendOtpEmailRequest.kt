/*
 * Moshi body asking for an email OTP; username and email may be null, while operation is a
 * required plain String.
 */
package com.cysaria.common.dao.otp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendOtpEmailRequest(
    @Json(name = "username")
    val username: String?,
    @Json(name = "email")
    val email: String?,
    @Json(name = "operation")
    val operation: String,
)

/*
 * Phone counterpart of SendOtpEmailRequest, with the same username and operation fields and
 * mobileNumber serialized in place of email.
 */
package com.cysaria.common.dao.otp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendOtpPhoneRequest(
    @Json(name = "username")
    val username: String?,
    @Json(name = "mobileNumber")
    val mobileNumber: String?,
    @Json(name = "operation")
    val operation: String,
)

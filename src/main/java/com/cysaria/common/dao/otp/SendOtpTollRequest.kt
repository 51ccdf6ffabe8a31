/*
 * Moshi body for a toll OTP request; the property otpOperation is written to JSON as
 * transactionType, and countryCode and mobileNumber may be null.
 */
package com.cysaria.common.dao.otp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendOtpTollRequest(

    @Json(name = "transactionType") val otpOperation: String,

    @Json(name = "countryCode") val countryCode: String?,

    @Json(name = "mobileNumber") val mobileNumber: String?
)

/*
 * Moshi request body whose verificationCode property is written under the JSON key token.
 */
package com.cysaria.common.dao.otp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LicensingOtpRequest(@Json(name = "token") val verificationCode : String)

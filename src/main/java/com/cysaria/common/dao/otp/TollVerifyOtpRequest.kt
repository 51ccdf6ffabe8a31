/*
 * Moshi body carrying an otpGuid and otpCode, with all three fields required; otpOperation is
 * serialized under the JSON name transactionType.
 */
package com.cysaria.common.dao.otp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TollVerifyOtpRequest(

    @Json(name = "transactionType") val otpOperation: String,

    @Json(name = "otpGuid") val otpGuid: String,

    @Json(name = "otpCode") val otpCode: String
)

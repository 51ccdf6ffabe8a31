/*
 * Request body with a history id, mobile number and OTP token. mobileNo is sent under the JSON key
 * mobile and token under otpToken.
 */
package com.cysaria.common.dao.otp

import com.squareup.moshi.Json

data class OnBoardingVerifyOtpRequest(

    @Json(name = "trpHistoryId")
    private val trpHistoryId: Long,

    @Json(name = "mobile")
    private val mobileNo: String?,

    @Json(name = "otpToken")
    private val token: String?,
)

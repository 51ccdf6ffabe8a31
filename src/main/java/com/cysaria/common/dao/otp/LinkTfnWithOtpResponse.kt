/*
 * Holds an optional SendOTPResponse and mobile number, both defaulting to null.
 */
package com.cysaria.common.dao.otp

data class LinkTfnWithOtpResponse(

    val sendOtpResponse: SendOTPResponse? = null,
    val mobileNumber: String? = null
)

package com.cysaria.common.dao.otp

/**
 * Body of the onboarding OTP request: the mobile number of the user's onboarding profile.
 */
data class OnBoardingSendMobileOtpRequest(
    val mobileNo: String
)

package com.cysaria.common.dao.otp

/**
 * Body of the onboarding OTP check: the profile (trp history id and mobile) and the code the user entered.
 */
data class OnBoardingVerifyMobileOtpRequest(
    val trpHistoryId: Long?,
    val mobile: String,
    val otpToken: String
)

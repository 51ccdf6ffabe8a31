/*
 * Plain enum of four OTP verification and login keys.
 */
package com.cysaria.common.events

enum class OTPVerificationCode {
    OTPChanged,
    ResendOTPEmailClicked,
    OTPPhoneChanged,
    OnLoginClicked,


}

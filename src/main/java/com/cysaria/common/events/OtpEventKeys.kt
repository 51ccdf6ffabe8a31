/*
 * Plain enum of OTP field change, focus and resend keys.
 */
package com.cysaria.common.events

enum class OtpEventKeys {
    OtpChanged,
    OtpFocused,
    ResendOTPClicked
}

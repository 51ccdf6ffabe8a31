/*
 * Holds the OTP screen's entered code, border colour, error text and loader flag. Callers get a
 * changed copy through build, which seeds a Builder with the current values, runs the block on it
 * and constructs a new state.
 */
package com.cysaria.profile.manageprofile.otp

import androidx.compose.ui.graphics.Color
import com.cysaria.common.ui.theme.color_D3D4D4

class OtpVerificationState(
    var isPhoneOtp: Boolean? = false,
    var otpValue: String = "",
    var otpBorder: Color = color_D3D4D4,
    var otpErrorMessage: String = "",
    var showLoader: Boolean = false,
) {

    /**
     * Fields the block leaves untouched carry over from the receiver, and the receiver itself is
     * never modified.
     */
    fun build(block: Builder.() -> Unit): OtpVerificationState = Builder(this).apply(block).build()

    class Builder(state: OtpVerificationState) {
        var otpValue = state.otpValue
        var otpBorder = state.otpBorder
        var otpErrorMessage = state.otpErrorMessage
        var isPhoneOtp = state.isPhoneOtp
        var showLoader = state.showLoader
        fun build() = OtpVerificationState(
            isPhoneOtp = isPhoneOtp,
            otpValue = otpValue,
            otpBorder = otpBorder,
            otpErrorMessage = otpErrorMessage,
            showLoader = showLoader
        )
    }

    companion object {
        fun initialise() = OtpVerificationState()
    }
}

/*
 * Holds the mobile OTP screen's state: a nullable phone-OTP flag, entered code, border colour,
 * error message and loader flag. The private constructor means callers start from initialise()
 * defaults and derive new values only through build.
 */
package com.cysaria.verifyMobileNumber

import androidx.compose.ui.graphics.Color
import com.cysaria.common.ui.theme.color_D3D4D4

class OtpVerifyMobileState private constructor(
    var isPhoneOtp: Boolean? = false,
    var otpValue: String = "",
    var otpBorder: Color = color_D3D4D4,
    var otpErrorMessage: String = "",
    var showLoader: Boolean = false
) {
    class Builder(
        state: OtpVerifyMobileState
    ) {
        var otpValue: String = state.otpValue
        var otpBorder: Color = state.otpBorder
        var otpErrorMessage: String = state.otpErrorMessage
        var isPhoneOtp: Boolean? = state.isPhoneOtp
        var showLoader: Boolean = state.showLoader

        fun build(): OtpVerifyMobileState = OtpVerifyMobileState(
            isPhoneOtp = isPhoneOtp,
            otpValue = otpValue,
            otpBorder = otpBorder,
            otpErrorMessage = otpErrorMessage,
            showLoader = showLoader
        )
    }

    /**
     * Seeds a Builder from this state, applies the block to it, and returns a new instance,
     * leaving this one unchanged.
     */
    fun build(block: Builder.() -> Unit): OtpVerifyMobileState = Builder(this).apply(block).build()


    companion object {
        fun initialise() = OtpVerifyMobileState()
    }
}

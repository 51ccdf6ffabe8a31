/*
 * Holds an immutable snapshot of OTP verification UI state: entered codes, validity flags, border
 * colors, resend counters, error, loading and toast fields. Changes go through build, which seeds
 * a Builder with every current value, lets a block overwrite some, and constructs a new instance
 * rather than editing fields in place.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.verificationOtp

import androidx.compose.ui.graphics.Color
import com.cysaria.common.ui.theme.color_D3D4D4

/**
 * Every parameter has a default, so OtpVerificationState() gives empty codes, no validity, zero
 * resend counts and the default border color.
 */
class OtpVerificationState(
    val username: String = "",
    val otpCode: String = "",
    val otpPhone: String = "",
    val isValidSecretCode: Boolean = false,
    val isValidPhoneOtp: Boolean = false,
    val borderOtp: Color = color_D3D4D4,
    val borderOtpPhone: Color = color_D3D4D4,
    val isTimeOut: Boolean = false,
    val resendEmailClicked: Int = 0,
    val resendPhoneClicked: Int = 0,
    val errorOtpMessage: String? = null,
    val isRemoteErrorSheetVisible: Boolean? = null,
    val isError: Boolean = false,
    val loading: Boolean = false,
    var toastMessage: String? = null,
) {
    // Returns a modified copy: the block edits a Builder seeded from this state.
    fun build(block: Builder.() -> Unit): OtpVerificationState {
        val builder = Builder(this)
        // The block runs on the seeded builder before build, so state.build { loading = true }
        // yields a copy that differs only in loading.
        block(builder)
        return builder.build()
    }

    /**
     * Each var starts from the given state, so any field the block leaves alone carries over
     * unchanged.
     */
    class Builder(state: OtpVerificationState) {
        var username: String = state.username
        var otpCode: String = state.otpCode
        var otpPhone: String = state.otpPhone
        var isValidSecretCode: Boolean = state.isValidSecretCode
        var isValidPhoneOtp: Boolean = state.isValidPhoneOtp
        var borderOtp: Color = state.borderOtp
        var borderOtpPhone: Color = state.borderOtpPhone
        var isTimeOut: Boolean = state.isTimeOut
        var resendEmailClicked: Int = state.resendEmailClicked
        var resendPhoneClicked: Int = state.resendPhoneClicked
        var errorOtpMessage: String? = state.errorOtpMessage
        var isRemoteErrorSheetVisible: Boolean? = state.isRemoteErrorSheetVisible
        var isError: Boolean = state.isError
        var loading: Boolean = state.loading
        var toastMessage: String? = state.toastMessage

        /**
         * Reads the vars at call time, so only their final values after the block reach the new
         * state.
         */
        fun build() = OtpVerificationState(
            username = username,
            otpCode = otpCode,
            otpPhone = otpPhone,
            isValidSecretCode = isValidSecretCode,
            isValidPhoneOtp = isValidPhoneOtp,
            borderOtp = borderOtp,
            borderOtpPhone = borderOtpPhone,
            isTimeOut = isTimeOut,
            resendEmailClicked = resendEmailClicked,
            resendPhoneClicked = resendPhoneClicked,
            errorOtpMessage = errorOtpMessage,
            isRemoteErrorSheetVisible = isRemoteErrorSheetVisible,
            isError = isError,
            loading = loading,
            toastMessage = toastMessage,
        )
    }
}

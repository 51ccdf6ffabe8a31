/*
 * Holds one immutable snapshot of the verification screen: a username, two entered codes with
 * their validity flags and border colours, a timeout flag, resend counters, error and loading
 * flags, and a toast message. Changes are made by calling build with a block, which seeds a
 * Builder from the current snapshot, lets the block reassign fields, and returns a new snapshot.
 */
package com.cysaria.verification

import androidx.compose.ui.graphics.Color
import com.cysaria.common.ui.theme.Color_D3D4D4

/**
 * Defaults are empty strings, false flags, zero counters, Color_D3D4D4 borders and null messages;
 * isRemoteErrorSheetVisible is a nullable Boolean, so null stays distinct from false. Only
 * toastMessage is a var.
 */
class ForgotModuleOtpVerificationState(
    val username: String = "",
    val otpCode: String = "",
    val otpPhone: String = "",
    val isValidSecretCode: Boolean = false,
    val isValidPhoneOtp: Boolean = false,
    val borderOtp: Color = Color_D3D4D4,
    val borderOtpPhone: Color = Color_D3D4D4,
    val isTimeOut: Boolean = false,
    val resendEmailClicked: Int = 0,
    val resendPhoneClicked: Int = 0,
    val errorOtpMessage: String? = null,
    val isRemoteErrorSheetVisible: Boolean? = null,
    val isError: Boolean = false,
    val loading: Boolean = false,
    var toastMessage: String? = null
) {
    /**
     * Every field starts as a copy of the given state, so any field a block leaves alone keeps its
     * earlier value.
     */
    class Builder(state: ForgotModuleOtpVerificationState) {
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

        fun build(): ForgotModuleOtpVerificationState {
            return ForgotModuleOtpVerificationState(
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
                toastMessage = toastMessage
            )
        }
    }

    /**
     * For example, state.build { loading = true } returns a new instance with loading true and the
     * other 14 fields equal to this one's, leaving this instance unchanged.
     */
    fun build(block: Builder.() -> Unit): ForgotModuleOtpVerificationState {
        return Builder(this).apply(block).build()
    }
}

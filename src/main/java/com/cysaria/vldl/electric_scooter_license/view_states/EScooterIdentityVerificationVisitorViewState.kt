/*
 * Holds screen state for visitor identity verification: the onboarding response, error sheet,
 * loaders and the OTP sheet's code, border colour and error text.
 */
package com.cysaria.vldl.electric_scooter_license.view_states

import androidx.compose.ui.graphics.Color
import com.cysaria.common.dao.vldl.eScooter.VisitorDetailsOnBoardingResponse
import com.cysaria.common.ui.theme.color_D3D4D4

/**
 * All fields but visitorResponse are var; isRemoteErrorSheetVisible starts null, not false.
 */
data class EScooterIdentityVerificationVisitorViewState(
    val visitorResponse: VisitorDetailsOnBoardingResponse? = null,

    var errorMsg: String = "",
    var isRemoteErrorSheetVisible: Boolean? = null,
    var loader: Boolean = false,
    var showOtpVerificationSheet: Boolean = false,
    var showOtpLoader: Boolean = false,
    var otpCode: String = "",
    var borderOtp: Color = color_D3D4D4,
    var errorOtpMessage: String = "",
    var showOtpErrorMessage: Boolean = false,
    var otpPhoneNumber: String = "",
    var isButtonLoading: Boolean = false


)

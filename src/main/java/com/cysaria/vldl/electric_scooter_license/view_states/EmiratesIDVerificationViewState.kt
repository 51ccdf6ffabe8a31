/*
 * Mutable screen state for entering an ID number and expiry and confirming by OTP, with loading
 * flags, error text, sheet visibility and border colors; validateFields gates submission on the
 * entered ID data.
 */
package com.cysaria.vldl.electric_scooter_license.view_states

import androidx.compose.ui.graphics.Color
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.utils.color_A7A9A9

data class EmiratesIDVerificationViewState(
    var emirateIdNumber: String = "",
    var emirateIdExpiry: String = "",
    var otpPhoneNumber: String = "",
    var errorOtpMessage: String = "",
    var issueDateBorder: Color = color_A7A9A9,
    var loader: Boolean = false,
    var showOtpErrorMessage: Boolean = false,
    var errorMsg: String = "",
    var isRemoteErrorSheetVisible: Boolean? = null,
    var showOtpVerificationSheet: Boolean = false,
    var showTrafficSheet: Boolean = false,
    var showOtpLoader: Boolean = false,
    var otpCode: String = "",
    var borderOtp : Color = color_D3D4D4

) {
    fun validateFields(): Boolean {
        // Passes only with an expiry set and an ID of at least 15 letters, digits or spaces;
        // "784-1234-5678901" fails because of its dashes.
        return emirateIdExpiry.isNotEmpty()
                && emirateIdNumber.isNotEmpty() && emirateIdNumber.length >= 15
                && emirateIdNumber.all { it.isLetterOrDigit() || it.isWhitespace() }
    }
}

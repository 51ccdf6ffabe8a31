/*
 * Holds the input values, field border colors, loading flags and one-time-code sheet state for a
 * visitor authentication form. Most fields are var, so the state can be changed in place as well
 * as replaced through copy(). validateFields decides readiness from a subset of these fields.
 */
package com.cysaria.vldl.electric_scooter_license.view_states

import androidx.compose.ui.graphics.Color
import com.cysaria.common.components.countrypicker.NationalityCountryCode
import com.cysaria.common.dao.vldl.eScooter.CountryCodeResponse
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.utils.color_A7A9A9
import java.util.ArrayList

/**
 * The phone code starts as "+971", and isRemoteErrorSheetVisible is nullable, so it can be unset
 * as well as true or false.
 */
data class VisitorAuthenticationScreenViewStates(
    var passportNumber: String = "",
    var dateOfBirth: String = "",
    var phoneCode: String = "+971",
    var phoneNumber: String = "",
    var searchNationality: String = "",
    var searchCountryCode: String = "",
    var loader: Boolean = false,
    val nationality: String = "",
    val showNationalityError: Boolean = false,
    val nationalityBorder: Color = color_CACBCB,
    var issueDateBorder: Color = color_A7A9A9,
    val phoneNumberBorder: Color = color_D3D4D4,
    var nationalitiesCodeList: ArrayList<CountryCodeResponse> = arrayListOf(),
    var errorMsg: String = "",
    var selectedCountry: NationalityCountryCode? = null,
    var isRemoteErrorSheetVisible: Boolean? = null,
    var showOtpVerificationSheet: Boolean = false,
    var showOtpLoader: Boolean = false,
    var otpCode: String = "",
    var borderOtp: Color = color_D3D4D4,
    var errorOtpMessage: String = "",
    var showOtpErrorMessage: Boolean = false,
    var otpPhoneNumber: String = "",
    var passportType: String = "",
    var gender: String = "",
    var selectedPassportType: String = "",
    var selectedGender: String = "",
) {

    /**
     * Returns true only when every required check below holds.
     */
    fun validateFields(): Boolean {
        // Phone number, nationality text, selectedPassportType and selectedGender are not checked.
        // A passport number such as "A1234" (5 characters) fails, while "A12345" passes.
        return (dateOfBirth.isNotEmpty() && passportType.isNotEmpty() && gender.isNotEmpty()
                && selectedCountry != null && passportNumber.length >= 6)
    }
}

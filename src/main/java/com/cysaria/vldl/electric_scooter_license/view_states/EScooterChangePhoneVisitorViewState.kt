package com.cysaria.vldl.electric_scooter_license.view_states

import androidx.compose.ui.graphics.Color
import com.cysaria.common.ui.theme.color_D3D4D4

/**
 * State of the guest's change-phone screen (unified ID and new mobile number), written from what
 * EScooterChangePhoneVisitorViewModel sets and the screen reads.
 */
data class EScooterChangePhoneVisitorViewState(
    val unifiedIdNumber: String = "",
    val phoneCode: String = "",
    val phoneNumber: String = "",
    val selectedCountry: String? = null,
    val phoneNumberBorder: Color = color_D3D4D4,
    val loader: Boolean = false,
    val errorMsg: String = "",
    val isRemoteErrorSheetVisible: Boolean? = null,
) {
    /**
     * The verify button needs a unified ID of seven or more characters (the field shows shorter
     * ones in red) and a mobile number.
     */
    fun validateFields(): Boolean = unifiedIdNumber.length > 6 && phoneNumber.isNotEmpty()
}

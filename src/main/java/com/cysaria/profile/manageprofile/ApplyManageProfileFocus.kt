/*
 * Recolours a field's border when the field gains or loses focus. An error colour always wins.
 * Without an error, a focused field gets Color_171C8F and an unfocused one gets Color_D3D4D4.
 */
package com.cysaria.profile.manageprofile

import com.cysaria.common.events.ManageProfileEventsKeys
import com.cysaria.common.ui.theme.Color_171C8F
import com.cysaria.common.ui.theme.Color_D3D4D4
import com.cysaria.common.ui.theme.Color_E71425
import com.cysaria.profile.manageprofile.ManageProfileState.Builder

internal class ApplyManageProfileFocus(
    private val key: String?,
    private val hasFocus: Boolean,
    private val viewModel: MainManageProfileViewModel,
) : (Builder) -> Unit {
    override fun invoke(builder: Builder) {
        // A null or unmatched key changes nothing.
        when (key) {
            ManageProfileEventsKeys.FirstNameFocused.name -> {
                // Name errors are not recomputed here; they come from the last change event, where
                // 0 means valid.
                if (hasFocus) {
                    builder.firstNameBorder =
                        if (builder.firstNameError != 0) Color_E71425 else Color_171C8F
                } else {
                    builder.firstNameBorder =
                        if (builder.firstNameError != 0) Color_E71425 else Color_D3D4D4
                }
            }
            ManageProfileEventsKeys.LastNameFocused.name -> {
                if (hasFocus) {
                    builder.lastNameBorder =
                        if (builder.lastNameError != 0) Color_E71425 else Color_171C8F
                } else {
                    builder.lastNameBorder =
                        if (builder.lastNameError != 0) Color_E71425 else Color_D3D4D4
                }
            }
            ManageProfileEventsKeys.PhoneNumberFocused.name -> {
                // Only the phone field rechecks its error on focus, using the current number and
                // mobileLengthList.
                builder.showPhoneError = viewModel.checkMobileNumber(builder.phoneNumber,builder.mobileLengthList)
                if (hasFocus) {
                    builder.phoneBorder =
                        if (builder.showPhoneError) Color_E71425 else Color_171C8F
                } else {
                    builder.phoneBorder =
                        if (builder.showPhoneError) Color_E71425 else Color_D3D4D4
                }
            }
            ManageProfileEventsKeys.EmailFocused.name -> {
                // Email uses the showEmailError left by the last edit.
                if (hasFocus) {
                    builder.emailBorder =
                        if (builder.showEmailError) Color_E71425 else Color_171C8F
                } else {
                    builder.emailBorder =
                        if (builder.showEmailError) Color_E71425 else Color_D3D4D4
                }
            }
        }
    }
}

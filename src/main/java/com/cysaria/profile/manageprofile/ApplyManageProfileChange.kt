/*
 * Applies one text-edit event to a ManageProfileState builder, picking the field by comparing the
 * key with event enum names. Each form field stores the new text, gets its error from the view
 * model, sets its border colour from that error, and then refreshes the button flags. The two
 * search keys only store the query text.
 */
package com.cysaria.profile.manageprofile

import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.ManageProfileEventsKeys
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.ui.theme.Color_171C8F
import com.cysaria.common.ui.theme.Color_E71425
import com.cysaria.profile.manageprofile.ManageProfileState.Builder

internal class ApplyManageProfileChange(
    private val key: String?,
    private val value: String,
    private val viewModel: MainManageProfileViewModel,
) : (Builder) -> Unit {
    override fun invoke(builder: Builder) {
        // A null key, or a key matching no branch, leaves the builder untouched.
        when (key) {
            ManageProfileEventsKeys.FirstNameChanged.name -> {
                // Text longer than 80 characters is dropped entirely, so the name, error and
                // border keep their previous values and the stored name never exceeds 80
                // characters.
                if (value.length <= 80) {
                    builder.firstName = value
                    // The error is an Int where 0 means valid. Only the first-name check passes
                    // true as a second argument; the last-name check uses the default.
                    builder.firstNameError = viewModel.getNameError(builder.firstName, true)
                    if (builder.firstNameError != 0) {
                        builder.firstNameBorder = Color_E71425
                    } else {
                        builder.firstNameBorder = Color_171C8F
                    }
                    // Both name branches rebuild the button state from all five fields, so editing
                    // one name can enable or disable the button based on the other fields.
                    builder.isButtonEnable =
                        viewModel.updateButtonEnabled(
                            builder.firstName,
                            builder.lastName,
                            builder.currentCommunicationMode,
                            builder.nationality,
                            builder.firstNameTitle,
                        )
                }
            }
            ManageProfileEventsKeys.LastNameChanged.name -> {
                if (value.length <= 80) {
                    builder.lastName = value
                    builder.lastNameError = viewModel.getNameError(builder.lastName)
                    if (builder.lastNameError != 0) {
                        builder.lastNameBorder = Color_E71425
                    } else {
                        builder.lastNameBorder = Color_171C8F
                    }
                    builder.isButtonEnable =
                        viewModel.updateButtonEnabled(
                            builder.firstName,
                            builder.lastName,
                            builder.currentCommunicationMode,
                            builder.nationality,
                            builder.firstNameTitle,
                        )
                }
            }
            ManageProfileEventsKeys.PhoneNumberChanged.name -> {
                // The phone number is capped at 9 characters; longer input is ignored like the
                // name cap.
                if (value.length <= 9) {
                    builder.phoneNumber = value
                    builder.showPhoneError = viewModel.checkMobileNumber(builder.phoneNumber,builder.mobileLengthList)
                    if (builder.showPhoneError) {
                        builder.phoneBorder = Color_E71425
                    } else {
                        builder.phoneBorder = Color_171C8F
                    }
                    // Saving is enabled only when the number is valid and differs from the stored
                    // one. For example, countryCode "+12" plus phoneNumber "345" gives "+12345",
                    // and if that equals UserManager's phoneNumber the flag stays false.
                    builder.isSaveEmailNumberEnabled = !(
                        builder.showPhoneError ||
                            builder.countryCode + builder.phoneNumber == UserManager.instance.phoneNumber
                        )
                }
            }
            ManageProfileEventsKeys.EmailChanged.name -> {
                // Email has no length cap, so every edit is stored and validated.
                builder.email = value
                builder.showEmailError = !viewModel.isEmailValid(builder.email)
                if (builder.showEmailError) {
                    builder.emailBorder = Color_E71425
                } else {
                    builder.emailBorder = Color_171C8F
                }
                // This flag is shared with the phone branch, so whichever field was edited last
                // decides it.
                builder.isSaveEmailNumberEnabled = !(builder.showEmailError || builder.email == UserManager.instance.emailUser)
            }
            BottomSheetEventKeys.NATIONALITY_SEARCH.name -> {
                // Search queries are stored as typed, with no validation.
                builder.searchNationality = value
            }
            BottomSheetEventKeys.COUNTRY_CODE_SEARCH.name -> {
                builder.searchCountryCode = value
            }
        }
    }
}

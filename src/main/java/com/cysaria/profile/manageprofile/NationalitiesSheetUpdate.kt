/*
 * Picks a branch by comparing the sheet key with BottomSheetEventKeys names. A nationality pick
 * refreshes the save button through the view model. A country pick checks the phone number again
 * against the new allowed lengths and recomputes the border and the email/number save flag. Any
 * other key, including null, leaves the builder unchanged.
 */
package com.cysaria.profile.manageprofile

import com.cysaria.common.dao.user.NationalitiesCodeResponse
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_E71425

// Applies the item picked in the nationality or country code bottom sheet.
internal class NationalitiesSheetUpdate(
    private val key: String?,
    private val value: NationalitiesCodeResponse,
    private val viewModel: MainManageProfileViewModel
) : (ManageProfileState.Builder) -> Unit {
    override fun invoke(builder: ManageProfileState.Builder) {
        if (key == BottomSheetEventKeys.SELECT_CODED_NATIONALITY.name) {
            builder.nationality = value.name
            builder.nationalityId = value.nationalityId
            // This runs after nationality is assigned, so the check sees the new choice.
            builder.isButtonEnable = viewModel.updateButtonEnabled(
                builder.firstName,
                builder.lastName,
                builder.currentCommunicationMode,
                builder.nationality,
                builder.firstNameTitle
            )
            builder.searchNationality = ""
        } else if (key == BottomSheetEventKeys.SELECTED_COUNTRY.name) {
            builder.countryCode = value.countryMobileCode
            builder.mobileLengthList = value.mobileLength
            builder.searchCountryCode = ""
            // Checked again because mobileLengthList has just changed, and a number that passed
            // for the old country may now fail.
            builder.showPhoneError = viewModel.checkMobileNumber(builder.phoneNumber, builder.mobileLengthList)
            builder.phoneBorder = if (builder.showPhoneError) color_E71425 else color_171C8F
            // Saving needs a valid number whose joined code and digits, e.g. "971" + "5000" giving
            // "9715000", differ from UserManager's stored phone number.
            builder.isSaveEmailNumberEnabled = (!builder.showPhoneError
                    && ("${builder.countryCode}${builder.phoneNumber}") != UserManager.instance.phoneNumber)
        }
    }
}

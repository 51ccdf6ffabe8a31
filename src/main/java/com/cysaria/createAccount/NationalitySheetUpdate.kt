/*
 * Applies a choice made in a bottom sheet, where the key tells whether the
 * NationalitiesCodeResponse is a phone country or a nationality. A country choice re-checks the
 * phone number against that country's allowed lengths. A nationality choice clears the nationality
 * error and stores the name and its code in CreateUserManager. Any other key changes nothing.
 */
package com.cysaria.createAccount

import com.cysaria.common.dao.user.NationalitiesCodeResponse
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.manager.CreateUserManager
import com.cysaria.utils.isValidPersonalDetails

internal class NationalitySheetUpdate(private val key: String, private val value: NationalitiesCodeResponse, private val viewModel: CreateAccountViewModel) : (CreateAccountState.Builder) -> Unit {
    override fun invoke(it: CreateAccountState.Builder) {
        if (key == BottomSheetEventKeys.SELECTED_COUNTRY.name) {
            // The allowed lengths are stored before the checks below because both read them back
            // from the builder.
            it.mobileLengthList = value.mobileLength
            it.searchCountryCode = ""
            it.countryCode = value.countryMobileCode
            it.showPhoneError = viewModel.isInvalidUserPhone(it.phoneNumber, it.mobileLengthList)
            it.isValidContactDetails = viewModel.isValidContactDetails(it.name, it.email, it.phoneNumber, it.mobileLengthList)
        } else if (key == BottomSheetEventKeys.SELECT_CODED_NATIONALITY.name) {
            it.nationality = value.name
            it.searchNationality = ""
            it.nationalityBorder = color_CACBCB
            it.showNationalityError = false
            it.isValidPersonalDetails = isValidPersonalDetails(it.firstName, it.lastName, it.nationality, it.acceptTermsConditions)
            CreateUserManager.getInstance().nationality = value.name.orEmpty()
            // getNationalityCode maps the chosen name to its id, and a null result is stored as an
            // empty string.
            CreateUserManager.getInstance().nationalityId = viewModel.getNationalityCode(value.name).orEmpty()
        }
    }
}

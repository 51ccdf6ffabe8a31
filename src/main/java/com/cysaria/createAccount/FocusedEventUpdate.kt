/*
 * Reacts to a focus change or terms checkbox toggle on the account form by matching key against
 * CreateAccountEvent names, where value is true on focus gain or when the box is checked. Most
 * fields re-run their check on focus gain and set the border from it. On focus loss the border
 * only follows the error flag already stored. Email focus can also start an asynchronous username
 * check. Keys that match no branch leave the builder unchanged.
 */
package com.cysaria.createAccount

import androidx.lifecycle.viewModelScope
import com.cysaria.common.events.CreateAccountEvent
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.utils.isValidEmail
import com.cysaria.common.utils.isValidName
import com.cysaria.utils.isValidPersonalDetails
import kotlinx.coroutines.launch

internal class FocusedEventUpdate(private val key: String, private val value: Boolean, private val viewModel: CreateAccountViewModel) : (CreateAccountState.Builder) -> Unit {
    override fun invoke(it: CreateAccountState.Builder) {
        if (key == CreateAccountEvent.NameFocused.name) {
            if (value) {
                // On focus gain the name border follows the fresh checkNameValidation result; on
                // focus loss it follows showNameError instead.
                it.isValidUsername = viewModel.checkNameValidation(it.name)
                it.borderName = if (it.isValidUsername) color_E71425
                else color_171C8F
            } else
                it.borderName = if (it.showNameError) color_E71425
                else color_D3D4D4
        } else if (key == CreateAccountEvent.EmailFocused.name) {
            if (value) {
                it.showEmailError = it.email.isEmpty() || !isValidEmail(it.email)
                it.borderEmail = if (it.showEmailError) color_E71425
                else color_171C8F
                // An empty name skips both the server check and the name error.
                if (it.name.isNotEmpty()) {
                    if (!it.isValidUsername) {
                        // loadingCheckUser is set on this builder at once, but the launched
                        // coroutine reads the name from uiState.value rather than from this
                        // builder.
                        it.loadingCheckUser = true

                        // Ask the server whether the current user name is available
                        viewModel.viewModelScope.launch {
                            viewModel.createAccountRepository.checkUserName(viewModel.uiState.value.name)
                                .collect(ValidateUsernameCollector(viewModel))
                        }
                    } else {
                        // When isValidUsername is true, the name gets color_E71425 and a fixed
                        // message instead of a server check.
                        it.borderName = color_E71425
                        it.errorUserNameMessage = "Enter a valid username"
                    }
                }

            } else {
                it.borderEmail = if (it.showEmailError) color_E71425
                else color_D3D4D4
            }
        } else if (key == CreateAccountEvent.ConfirmPasswordFocused.name) {
            if (value)
                it.borderConfirmPassword = color_171C8F
            else
                it.borderConfirmPassword = color_D3D4D4
        } else if (key == CreateAccountEvent.PhoneNumberFocused.name) {
            if (value) {
                // The phone check depends on mobileLengthList, which NationalitySheetUpdate sets
                // when a country is picked.
                it.showPhoneError = viewModel.isInvalidUserPhone(it.phoneNumber, it.mobileLengthList)
                it.borderPhone = if (it.showPhoneError) color_E71425
                else color_171C8F
            } else
                it.borderPhone = if (it.showPhoneError) color_E71425
                else color_D3D4D4
        } else if (key == CreateAccountEvent.FirstNameFocused.name) {
            if (value) {
                // A first name is flagged if it is empty or fails isValidName; the last name below
                // follows the same rule.
                it.isInvalidFirstName = !isValidName(it.firstName) || it.firstName.isEmpty()
                it.borderFirstName = if (it.isInvalidFirstName) color_E71425
                else color_171C8F
            } else
                it.borderFirstName = if (it.isInvalidFirstName) color_E71425
                else color_D3D4D4
        } else if (key == CreateAccountEvent.LastNameFocused.name) {
            if (value) {
                it.isInvalidLastName = !isValidName(it.lastName) || it.lastName.isEmpty()
                it.borderLastName = if (it.isInvalidLastName) color_E71425
                else color_171C8F
            } else
                it.borderLastName = if (it.isInvalidLastName) color_E71425
                else color_D3D4D4

        } else if (key == CreateAccountEvent.TermsAndConditionsChecked.name) {
            // For this key, value is the checkbox state, and the personal-details result is
            // recomputed with it.
            it.acceptTermsConditions = value
            it.isValidPersonalDetails = isValidPersonalDetails(it.firstName, it.lastName, it.nationality, it.acceptTermsConditions)
        } else if (key == CreateAccountEvent.NationalityFocused.name) {
            // Nationality ignores value, so both focus gain and loss set the border and error from
            // whether a nationality is chosen. For example, null or "" gives color_E71425 and
            // shows the error.
            it.nationalityBorder = if (!it.nationality.isNullOrEmpty()) color_171C8F else color_E71425
            it.showNationalityError = it.nationality.isNullOrEmpty()
        }
    }
}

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

/**
 * Applies a focus or checkbox event to the builder; key is matched against event names, and value
 * is true when the field gains focus or the box is checked.
 */
internal class FocusedEventUpdate(private val key: String, private val value: Boolean, private val viewModel: CreateAccountViewModel) : (CreateAccountState.Builder) -> Unit {
    override fun invoke(it: CreateAccountState.Builder) {
        if (key == CreateAccountEvent.NameFocused.name) {
            if (value) {
                // On focus, isValidUsername holds the result of checkNameValidation, and a true
                // value draws the red border, so here true marks a name that fails the check.
                it.setValidUsername(viewModel.checkNameValidation(it.getName()))
                it.setBorderName(if (it.isValidUsername()) color_E71425
                else color_171C8F)
            } else
                it.setBorderName(if (it.getShowNameError()) color_E71425
                else color_D3D4D4)
        } else if (key == CreateAccountEvent.EmailFocused.name) {
            if (value) {
                it.setShowEmailError(it.getEmail().isEmpty() || !it.getEmail().isValidEmail())
                it.setBorderEmail(if (it.getShowEmailError()) color_E71425
                else color_171C8F)
                // The availability lookup runs only for a non-empty name that passed
                // checkNameValidation; a failing name gets the error message instead.
                if (it.getName().isNotEmpty()) {
                    if (!it.isValidUsername()) {
                        it.setLoadingCheckUser(true)

                        // Ask the server whether the current user name is available
                        viewModel.viewModelScope.launch {
                            // Reads the name from uiState, not from this builder, so any edit made
                            // to the name in this same update is not what gets sent.
                            viewModel.createAccountRepository.checkUserName(viewModel.uiState.value.name)
                                .collect(CheckUserNameCollector(viewModel))
                        }
                    } else {
                        it.setBorderName(color_E71425)
                        it.setErrorUserNameMessage("Enter a valid username")
                    }
                }

            } else {
                it.setBorderEmail(if (it.getShowEmailError()) color_E71425
                else color_D3D4D4)
            }
        } else if (key == CreateAccountEvent.ConfirmPasswordFocused.name) {
            // Confirm password has no validation here, only focus colours.
            if (value)
                it.setBorderConfirmPassword(color_171C8F)
            else
                it.setBorderConfirmPassword(color_D3D4D4)
        } else if (key == CreateAccountEvent.PhoneNumberFocused.name) {
            if (value) {
                it.setShowPhoneError(viewModel.isInvalidUserPhone(it.getPhoneNumber(), it.getMobileLengthList()))
                it.setBorderPhone(if (it.getShowPhoneError()) color_E71425
                else color_171C8F)
            } else
                it.setBorderPhone(if (it.getShowPhoneError()) color_E71425
                else color_D3D4D4)
        } else if (key == CreateAccountEvent.FirstNameFocused.name) {
            if (value) {
                it.setInvalidFirstName(!it.getFirstName().isValidName() || it.getFirstName().isEmpty())
                it.setBorderFirstName(if (it.isInvalidFirstName()) color_E71425
                else color_171C8F)
            } else
                it.setBorderFirstName(if (it.isInvalidFirstName()) color_E71425
                else color_D3D4D4)
        } else if (key == CreateAccountEvent.LastNameFocused.name) {
            if (value) {
                it.setInvalidLastName(!it.getLastName().isValidName() || it.getLastName().isEmpty())
                it.setBorderLastName(if (it.isInvalidLastName()) color_E71425
                else color_171C8F)
            } else
                it.setBorderLastName(if (it.isInvalidLastName()) color_E71425
                else color_D3D4D4)

        } else if (key == CreateAccountEvent.TermsAndConditionsChecked.name) {
            it.setAcceptTermsConditions(value)
            it.setValidPersonalDetails(isValidPersonalDetails(it.getFirstName(), it.getLastName(), it.getNationality(), it.getAcceptTermsConditions()))
        } else if (key == CreateAccountEvent.NationalityFocused.name) {
            // Any focus event on nationality re-validates it, so an empty nationality shows the
            // error whether focus is gained or lost.
            it.setNationalityBorder(if (!it.getNationality().isNullOrEmpty()) color_171C8F else color_E71425)
            it.setShowNationalityError(it.getNationality().isNullOrEmpty())
        }
    }
}

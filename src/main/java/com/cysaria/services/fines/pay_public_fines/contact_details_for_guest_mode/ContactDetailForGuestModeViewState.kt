/*
 * Holds the guest contact form's entered values, starting blank except for a default phone code,
 * plus a check of whether they are complete.
 */
package com.cysaria.services.fines.pay_public_fines.contact_details_for_guest_mode

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.utils.isValidEmail

data class ContactDetailForGuestModeViewState(
    val email: String = "",
    val contactName: String = "",
    val searchCountryCode: String = "",
    val phoneCode: String = "+971",
    val phoneNumber: String = "",
    val isUserLogin:Boolean = false,
    override val commonUiState: CommonUiState = CommonUiState(),
): BaseCommonUiState {
    /**
     * Replaces only commonUiState, so the entered contact values carry over unchanged.
     */
    override fun copyData(commonUiState: CommonUiState) = copy(commonUiState = commonUiState)

    fun areValuesNonEmpty(): Boolean {
        // Email must pass isValidEmail, not merely be non-empty, and phoneNumber needs at least 8
        // characters, so "1234567" fails.
        return email.isValidEmail() && contactName.isNotEmpty() &&
               phoneCode.isNotEmpty() && phoneNumber.isNotEmpty() && phoneNumber.length >= 8
    }
}

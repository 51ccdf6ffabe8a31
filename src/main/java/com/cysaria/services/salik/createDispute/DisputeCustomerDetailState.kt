/*
 * Holds the immutable state of the dispute customer-detail form and derives three things from it:
 * the email field's border color, whether proceeding is allowed, and a CustomerDetailBundle of the
 * entered contact details. Each derived value is recomputed from the current fields on every call.
 */
package com.cysaria.services.salik.createDispute

import androidx.compose.ui.graphics.Color
import com.cysaria.common.ui.theme.Color_171C8F
import com.cysaria.common.ui.theme.Color_D3D4D4
import com.cysaria.common.ui.theme.Color_E71425
import com.cysaria.common.utils.isValidEmail
import com.cysaria.services.dao.salik.SalikIdDescriptionModel
import com.cysaria.services.dao.violation.DisputeRefundMethod
import com.cysaria.services.dao.violation.Violation

/**
 * With all defaults, customerName is empty, so toEnableProceed returns false until a name, a valid
 * email, a phone number and an emirate description are set.
 */
data class DisputeCustomerDetailState(
    val isLoading: Boolean = false,
    val disputeNumberTF: String = "",
    val customerName: String = "",
    val countryCode: String = "",
    val phoneNumber: String = "",
    val emailAddress: String = "",
    val trafficFileNumber: String = "",
    val selectedDrivingLicense: String = "",
    val selectedRefundMethod: DisputeRefundMethod? = null,
    val tollAccountTF: String = "",
    val tollPinTF: String = "",
    val violationList: List<Violation> = listOf(),
    val selectedEmirateItem: SalikIdDescriptionModel = SalikIdDescriptionModel(),
    val emiratesList: List<SalikIdDescriptionModel> = listOf(),
    val errorMessage: String = "",
    val isDisplayErrorSheet: Boolean = false
) {

    fun toEmailBorderColor(): Color {
        // An empty email gets Color_D3D4D4 rather than the invalid color, so an untouched field is
        // not marked as an error.
        return when {
            emailAddress.isEmpty() -> Color_D3D4D4
            // isValidEmail runs only on non-empty input; a passing address gives Color_171C8F and
            // a failing one gives Color_E71425.
            emailAddress.isNotEmpty() -> if (isValidEmail(emailAddress)) Color_171C8F else Color_E71425
            else -> Color_D3D4D4
        }
    }

    // Phone number must be 9 to 12 characters and an emirate must be chosen.
    fun toEnableProceed() =
        (customerName.isNotEmpty() && isValidEmail(emailAddress) && phoneNumber.isNotEmpty() && (phoneNumber.length in 9..12) && selectedEmirateItem.description.isNullOrEmpty().not())

    /**
     * Arguments are passed by position, so their order must match CustomerDetailBundle's
     * parameters. The refund method, toll fields and violations are not carried over.
     */
    fun toCustomerBundle() = CustomerDetailBundle(
        customerName,
        countryCode,
        phoneNumber,
        emailAddress,
        trafficFileNumber,
        selectedDrivingLicense,
        selectedEmirateItem
    )
}

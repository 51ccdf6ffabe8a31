/*
 * Holds the refund choices collected on the apply screen and derives whether they are complete.
 * isValid is declared in the class body, so it is left out of equals, hashCode and copy, and each
 * instance computes it from its own immutable fields.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.apply

import androidx.compose.runtime.getValue
import androidx.compose.runtime.derivedStateOf

data class RefundDetails(
    val isShowRefundOptions: Boolean = false,
    val selectedOption: RefundOption? = null,
    val accountHolderName: String = "",
    val ibanNumber: String = ""
) {
    // Only the field belonging to the chosen refund method is required
    val isValid by derivedStateOf {
        // When refund options are hidden, no field is checked, so the default instance counts as
        // valid.
        if (!isShowRefundOptions) {
            true
        } else {
            // A null selection or OriginalPaymentMethod reaches else and needs no text field.
            when (selectedOption) {
                is RefundOption.Cheque -> accountHolderName.isNotBlank()
                is RefundOption.BankDeposit -> ibanNumber.isNotBlank()
                else -> true
            }
        }
    }
}

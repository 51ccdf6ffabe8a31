/*
 * Defines a closed set of refund methods, each pairing a string resource id with a fixed string
 * value.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.apply

import androidx.annotation.StringRes
import com.cysaria.common.R

sealed class RefundOption(@StringRes val valueResourceId: Int, val value: String) {
    object BankDeposit: RefundOption(R.string.refund_via_bank_title, "bankDeposit")
    object Cheque: RefundOption(R.string.refund_via_check_title, "cheque")
    object OriginalPaymentMethod: RefundOption(R.string.refund_original_option_title, "originalPayment")

    companion object {

        /**
         * The list order (OriginalPaymentMethod, Cheque, BankDeposit) differs from declaration
         * order, and any code iterating options sees this order.
         */
        val options = listOf(
            OriginalPaymentMethod,
            Cheque,
            BankDeposit
        )
    }
}

/*
 * Payment-type filter options, each pairing a string key with a string resource id for its label.
 */
package com.cysaria.transaction_history.dao

import com.cysaria.common.R

enum class PaymentTypeFilterEnum(val key: String, val titleResourceId: Int) {

    E_PAY("EPAY", R.string.common_payment_method_dubai_pay_label), APPLE_PAY(
        "APPLEPAY",
        R.string.common_payment_method_apple_pay_label
    )
}

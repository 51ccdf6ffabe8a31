/*
 * Lists payment methods, each linking string and drawable resource ids for its title, description,
 * attribution text and icon. descIcon is nullable so that a method can have no description icon,
 * as APPLE_PAY does.
 */
package com.cysaria.common.components.data

import com.cysaria.common.R

enum class PaymentMethod(
    val title: Int,
    val description: Int,
    val byText: Int,
    val icon: Int,
    val descIcon: Int?,
) {
    APPLE_PAY(
        title = R.string.common_payment_method_apple_pay_label,
        description = R.string.common_payment_method_apple_pay_desc,
        byText = R.string.common_by_applepay,
        icon = R.drawable.apply_pay_icon,
        descIcon = null,
    ),
    /**
     * Uses the credit card description string and the credit card image as its resources.
     */
    DUBAI_PAY(
        title = R.string.common_payment_method_dubai_pay_label,
        description = R.string.common_payment_method_credit_card_desc,
        byText = R.string.common_by_dubai_pay,
        icon = R.drawable.recharge_credit_card_img,
        descIcon = R.drawable.visa_debit_card_icon,
    ),
}

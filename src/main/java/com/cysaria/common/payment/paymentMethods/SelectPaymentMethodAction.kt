/*
 * Binds one payment method to a selection callback, so invoking this no-argument action passes
 * that method to onMethodSelected.
 */
package com.cysaria.common.payment.paymentMethods

import com.cysaria.common.components.data.PaymentMethod

private class SelectPaymentMethodAction(
    private val onMethodSelected: (PaymentMethod) -> Unit,
    private val method: PaymentMethod
) : () -> Unit {
    override fun invoke() {
        onMethodSelected.invoke(method)
    }
}

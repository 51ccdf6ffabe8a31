/*
 * Stores the given payment option as the builder's selected option when applied.
 */
package com.cysaria.vldl.paymentscreen

import com.cysaria.vldl.data.PaymentOptions

internal class SelectOption(private val option: PaymentOptions) : (PaymentState.Builder) -> Unit {
    override fun invoke(builder: PaymentState.Builder) {
        builder.selectedOption = option
    }
}

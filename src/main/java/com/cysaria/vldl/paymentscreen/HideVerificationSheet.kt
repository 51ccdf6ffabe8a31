/*
 * Sets the builder's flag so the verification sheet is hidden.
 */
package com.cysaria.vldl.paymentscreen

internal object HideVerificationSheet : (PaymentState.Builder) -> Unit {
    override fun invoke(builder: PaymentState.Builder) {
        builder.showVerificationSheet = false
    }
}

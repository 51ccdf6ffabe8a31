/*
 * Sets the shared loader flag on the payment state builder.
 */
package com.cysaria.vldl.paymentscreen

internal object ReplaceLoaderOn : (PaymentState.Builder) -> Unit {
    override fun invoke(builder: PaymentState.Builder) {
        builder.loader = true
    }
}

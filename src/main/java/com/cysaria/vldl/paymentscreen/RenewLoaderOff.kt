/*
 * Turns the shared loader flag off in the payment state builder.
 */
package com.cysaria.vldl.paymentscreen

internal object RenewLoaderOff : (PaymentState.Builder) -> Unit {
    override fun invoke(builder: PaymentState.Builder) {
        builder.loader = false
    }
}

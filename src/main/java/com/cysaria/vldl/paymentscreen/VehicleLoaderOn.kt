/*
 * Turns the shared loader flag on in the payment state builder.
 */
package com.cysaria.vldl.paymentscreen

internal object VehicleLoaderOn : (PaymentState.Builder) -> Unit {
    override fun invoke(builder: PaymentState.Builder) {
        builder.loader = true
    }
}

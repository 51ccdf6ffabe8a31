/*
 * Turns the shared loader flag off in the payment state builder.
 */
package com.cysaria.vldl.paymentscreen

internal object VehicleLoaderOff : (PaymentState.Builder) -> Unit {
    override fun invoke(builder: PaymentState.Builder) {
        builder.loader = false
    }
}

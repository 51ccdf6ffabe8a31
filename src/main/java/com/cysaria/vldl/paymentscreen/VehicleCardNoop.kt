/*
 * Applies no change to the builder it is given.
 */
package com.cysaria.vldl.paymentscreen

internal object VehicleCardNoop : (PaymentState.Builder) -> Unit {
    override fun invoke(builder: PaymentState.Builder) = Unit
}

/*
 * Stores the token passed at construction as the builder's paymentToken and replaces any earlier
 * value.
 */
package com.cysaria.vldl.paymentscreen

internal class SetPaymentTokenAction(
    private val token: String
) : ((PaymentState.Builder) -> Unit) {

    override fun invoke(builder: PaymentState.Builder) {
        builder.paymentToken = token
    }
}

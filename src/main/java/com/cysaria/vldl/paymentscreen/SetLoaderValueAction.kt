/*
 * Sets the builder's webViewLoader flag to the Boolean given at construction.
 */
package com.cysaria.vldl.paymentscreen

internal class SetLoaderValueAction(
    private val value: Boolean
) : ((PaymentState.Builder) -> Unit) {

    override fun invoke(builder: PaymentState.Builder) {
        builder.webViewLoader = value
    }
}

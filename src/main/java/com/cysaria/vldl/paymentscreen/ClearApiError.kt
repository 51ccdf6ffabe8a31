/*
 * Clears the API error text held by the payment state builder.
 */
package com.cysaria.vldl.paymentscreen

internal object ClearApiError : (PaymentState.Builder) -> Unit {
    override fun invoke(builder: PaymentState.Builder) {
        builder.apiError = ""
    }
}

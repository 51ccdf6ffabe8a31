/*
 * Flags the payment error as remote and blanks apiError without reading any server description.
 */
package com.cysaria.vldl.paymentscreen

internal object ParseErrorFallbackAction : ((PaymentState.Builder) -> Unit) {

    override fun invoke(builder: PaymentState.Builder) {
        builder.apiError = ""
        builder.isErrorRemote = true
    }
}

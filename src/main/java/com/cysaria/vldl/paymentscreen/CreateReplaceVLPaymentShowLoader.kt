/*
 * PaymentState builder block that switches the loader on.
 */
package com.cysaria.vldl.paymentscreen

object CreateReplaceVLPaymentShowLoader: Function1<PaymentState.Builder, Unit> {
    override fun invoke(pb: PaymentState.Builder) {
        pb.loader = true
    }
}

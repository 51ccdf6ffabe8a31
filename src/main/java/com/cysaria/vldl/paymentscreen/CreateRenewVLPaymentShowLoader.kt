/*
 * PaymentState builder block that switches the loader on.
 */
package com.cysaria.vldl.paymentscreen

object CreateRenewVLPaymentShowLoader: Function1<PaymentState.Builder, Unit> {
    override fun invoke(pb: PaymentState.Builder) {
        pb.loader = true
    }
}

/*
 * PaymentState builder block that switches the loader off.
 */
package com.cysaria.vldl.paymentscreen

object CreateRenewDLPaymentHideLoader: Function1<PaymentState.Builder, Unit> {
    override fun invoke(pb: PaymentState.Builder) {
        pb.loader = false
    }
}

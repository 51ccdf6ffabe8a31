/*
 * PaymentState builder block that switches the loader on.
 */
package com.cysaria.vldl.paymentscreen

object GetDriverCardDetailsShowLoader: Function1<PaymentState.Builder, Unit> {
    override fun invoke(s: PaymentState.Builder) {
        s.loader = true
    }
}

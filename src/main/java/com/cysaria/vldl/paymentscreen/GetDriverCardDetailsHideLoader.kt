/*
 * PaymentState builder block that switches the loader off.
 */
package com.cysaria.vldl.paymentscreen

object GetDriverCardDetailsHideLoader: Function1<PaymentState.Builder, Unit> {
    override fun invoke(s: PaymentState.Builder) {
        s.loader = false
    }
}

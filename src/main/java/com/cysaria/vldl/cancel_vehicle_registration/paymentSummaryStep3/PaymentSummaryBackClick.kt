/*
 * Wraps a supplied callback so invoking this object forwards to it.
 */
package com.cysaria.vldl.cancel_vehicle_registration.paymentSummaryStep3

class PaymentSummaryBackClick (private val onClickBackButton:()->Unit):() -> Unit{
    override fun invoke() {
        onClickBackButton()
    }
}

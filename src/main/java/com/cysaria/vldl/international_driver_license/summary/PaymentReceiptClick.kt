/*
 * Click callback that just forwards each invocation to the wrapped payment-receipt lambda.
 */
package com.cysaria.vldl.international_driver_license.summary

internal class PaymentReceiptClick(
    private val onPaymentReceiptButtonClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onPaymentReceiptButtonClicked.invoke()
    }
}

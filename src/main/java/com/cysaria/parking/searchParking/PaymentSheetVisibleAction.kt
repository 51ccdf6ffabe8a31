/*
 * Wraps a no-argument callback so invoking this object calls it once.
 */
package com.cysaria.parking.searchParking

internal class PaymentSheetVisibleAction(
    private val isPaymentSheetVisible: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        isPaymentSheetVisible()
    }

}

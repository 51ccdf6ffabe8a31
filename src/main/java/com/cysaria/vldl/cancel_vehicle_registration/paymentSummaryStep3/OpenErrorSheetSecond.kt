/*
 * A second singleton callback; invoking it performs no action at all.
 */
package com.cysaria.vldl.cancel_vehicle_registration.paymentSummaryStep3

object OpenErrorSheetSecond: () -> Unit{
    override fun invoke() {
    }
}

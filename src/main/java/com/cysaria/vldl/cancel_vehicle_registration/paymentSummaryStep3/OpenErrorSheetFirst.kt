/*
 * A singleton no-argument callback whose invoke does nothing when called.
 */
package com.cysaria.vldl.cancel_vehicle_registration.paymentSummaryStep3

object OpenErrorSheetFirst: () -> Unit{
    override fun invoke() {
    }
}

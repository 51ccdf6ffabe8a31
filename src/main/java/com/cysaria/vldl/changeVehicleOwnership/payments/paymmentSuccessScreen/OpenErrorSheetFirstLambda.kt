/*
 * Private singleton no-argument callback; invoking it has no effect at all.
 */
package com.cysaria.vldl.changeVehicleOwnership.payments.paymmentSuccessScreen

private object OpenErrorSheetFirstLambda : () -> Unit {
    override fun invoke() {
    }
}

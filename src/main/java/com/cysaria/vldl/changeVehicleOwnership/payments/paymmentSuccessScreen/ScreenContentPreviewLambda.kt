/*
 * Private singleton no-argument callback; calling it does nothing at all.
 */
package com.cysaria.vldl.changeVehicleOwnership.payments.paymmentSuccessScreen

private object ScreenContentPreviewLambda : () -> Unit {
    override fun invoke() {
    }
}

/*
 * Private singleton no-argument callback whose invoke body is empty, so calls do nothing.
 */
package com.cysaria.vldl.changeVehicleOwnership.payments.paymmentSuccessScreen

private object OpenErrorSheetSecondLambda : () -> Unit {
    override fun invoke() {
    }
}

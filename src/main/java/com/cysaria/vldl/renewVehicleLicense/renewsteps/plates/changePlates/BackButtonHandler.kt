/*
 * Function object that forwards every invocation to the wrapped back-click callback.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.changePlates

private class BackButtonHandler(private val onBackButtonClicked: () -> Unit) : () -> Unit {
    override fun invoke() {
        onBackButtonClicked()
    }
}

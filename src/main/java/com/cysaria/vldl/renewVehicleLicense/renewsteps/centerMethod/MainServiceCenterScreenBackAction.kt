/*
 * Wraps the back-click callback in a function object that forwards every call.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.centerMethod

internal class MainServiceCenterScreenBackAction(
    private val onBackButtonClicked: () -> Unit
) : () -> Unit {
    override fun invoke() = onBackButtonClicked()
}

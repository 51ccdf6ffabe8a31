/*
 * Adapts a supplied callback into a named function object that forwards each invocation unchanged.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.confirmPlates

@Suppress("FunctionName")
internal class ChangePlateDesignAction(
    private val onChangePlateDesignClicked: () -> Unit
) : () -> Unit {
    override fun invoke() = onChangePlateDesignClicked()
}

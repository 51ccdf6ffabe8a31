/*
 * Wraps the center-screen navigation callback in a function object that forwards every call.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.centerMethod

internal class ServiceCenterContentNavigateAction(
    private val navigateToCenterScreen: () -> Unit
) : () -> Unit {
    override fun invoke() = navigateToCenterScreen()
}

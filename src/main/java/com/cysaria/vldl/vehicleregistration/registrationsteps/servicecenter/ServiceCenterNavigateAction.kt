/*
 * No-argument callback that forwards each invocation to the wrapped navigation function.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.servicecenter

class ServiceCenterNavigateAction(
    private val navigateToCenterScreen: () -> Unit
) : () -> Unit {
    override fun invoke() {
        navigateToCenterScreen()
    }
}

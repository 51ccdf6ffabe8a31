/*
 * Adapts the view model's navigateToVehicleDetails call into a no-argument function value.
 */
package com.cysaria.services.salik.activeTag.plateDetails

private class NavigateToVehicleDetailsAction(private val viewModel: ActivateTagPlateDetailVM) :
    () -> Unit {
    override fun invoke() {
        viewModel.navigateToVehicleDetails()
    }
}

/*
 * A function object that forwards a click to the view model's onNextClicked.
 */
package com.cysaria.services.salik.activeTag.vehicleDetail

class OnNextClickedAction(private val viewModel: ActiveTagVehicleDetailVM) : () -> Unit {
    override fun invoke() {
        viewModel.onNextClicked()
    }
}

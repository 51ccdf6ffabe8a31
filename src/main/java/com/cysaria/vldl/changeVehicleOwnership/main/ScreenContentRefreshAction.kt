/*
 * A refresh callback that calls the view model's getCustomerVehicleForChange each time it is
 * invoked.
 */
package com.cysaria.vldl.changeVehicleOwnership.main

internal class ScreenContentRefreshAction(private val viewModel: VehicleListForTransferOwnerShipVM) : () -> Unit {
    override fun invoke() {
        viewModel.getCustomerVehicleForChange()
    }
}

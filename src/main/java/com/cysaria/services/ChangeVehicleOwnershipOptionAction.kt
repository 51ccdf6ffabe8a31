/*
 * No-argument callback that forwards to the view model's change-ownership handler.
 */
package com.cysaria.services

class ChangeVehicleOwnershipOptionAction(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.handleClickOnChangeVehicleOwnershipOption()
    }
}

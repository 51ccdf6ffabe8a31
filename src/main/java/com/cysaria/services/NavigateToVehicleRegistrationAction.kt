/*
 * No-argument callback that forwards to the view model's vehicle registration navigation.
 */
package com.cysaria.services

class NavigateToVehicleRegistrationAction(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigateToVehicleRegistration()
    }
}

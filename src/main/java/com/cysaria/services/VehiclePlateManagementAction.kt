/*
 * Callback that forwards straight to the view model's manage plate navigation.
 */
package com.cysaria.services

internal class VehiclePlateManagementAction(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigateToManagePlate()
    }
}

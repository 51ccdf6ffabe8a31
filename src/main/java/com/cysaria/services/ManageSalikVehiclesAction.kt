/*
 * Callback that gets the view model's toll manage vehicle route and navigates there.
 */
package com.cysaria.services

internal class ManageSalikVehiclesAction(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.tollManageVehicleNavRoute
            .get()
            .navigateTo(viewModel.navController)
    }
}

/*
 * No-argument callback that navigates to the cancel vehicle registration main screen through the
 * view model's nav controller, passing a new CancelVehicleRegistrationScreenExtra built with no
 * arguments.
 */
package com.cysaria.services

import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationMainScreenNavRoute
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra

class NavigateToCancelVehicleRegistrationAction(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.cancelVehicleRegistrationMainScreenNavRoute.get()
            .navigateTo(viewModel.navController, CancelVehicleRegistrationScreenExtra())
    }
}

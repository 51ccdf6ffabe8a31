/*
 * Callback that picks the vehicle inspection entry from the view model's UI state. Logged-in users
 * go to the services inspection route, and everyone else goes to the guest entry route.
 */
package com.cysaria.services

import com.cysaria.navigation.ServicesDirection
import com.cysaria.navigation.VehicleInspectionDirection

internal class VehicleInspectionAppointmentAction(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        // The state value is read at click time, so the branch follows the current login flag.
        if (viewModel.uiState.value.isUserLoggedIn)
            viewModel.navController.navigate(ServicesDirection.vehicleInspection.destination)
        else
            viewModel.navController.navigate(VehicleInspectionDirection.guestEntryVehicleInspection.destination)
    }
}

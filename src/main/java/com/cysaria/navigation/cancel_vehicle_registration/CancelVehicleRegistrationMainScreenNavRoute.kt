/*
 * Declares a NavigationCommand whose navigateTo requires both a NavController and a
 * CancelVehicleRegistrationScreenExtra for the target screen.
 */
package com.cysaria.navigation.cancel_vehicle_registration

import androidx.navigation.NavController
import com.cysaria.navigation.NavigationCommand

interface CancelVehicleRegistrationMainScreenNavRoute : NavigationCommand {
    fun navigateTo(navController: NavController, extra: CancelVehicleRegistrationScreenExtra)
}

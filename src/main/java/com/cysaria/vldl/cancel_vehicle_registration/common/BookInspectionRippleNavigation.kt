/*
 * A function object that, when invoked, navigates the held NavController to the vehicle inspection
 * destination from ServicesDirection.
 */
package com.cysaria.vldl.cancel_vehicle_registration.common

import androidx.navigation.NavController
import com.cysaria.navigation.ServicesDirection

internal class BookInspectionRippleNavigation(
    private val navController: NavController
) : () -> Unit {

    override fun invoke() {
        navController.navigate(ServicesDirection.vehicleInspection.destination)
    }
}

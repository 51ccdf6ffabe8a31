package com.cysaria.vldl.cancel_vehicle_registration.common

import androidx.navigation.NavController
import com.cysaria.navigation.ServicesDirection

/**
 * Same navigation as BookInspectionRippleNavigation, kept as the button's own onClick.
 */
internal class BookInspectionButtonNavigation(
    private val navController: NavController
) : () -> Unit {

    /**
     * Each call pushes one navigation to the vehicle inspection destination.
     */
    override fun invoke() {
        navController.navigate(ServicesDirection.vehicleInspection.destination)
    }
}

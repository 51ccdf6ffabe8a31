package com.cysaria.parking.seasonalParking.parkingPermits.vehicleSelection

import androidx.navigation.NavController

/**
 * Back action of the top bar: pops the navigation back stack.
 */
internal class PopBackStackAction(private val navController: NavController) : () -> Unit {
    /**
     * The result of popBackStack is ignored, so nothing happens when the stack is empty.
     */
    override fun invoke() {
        navController.popBackStack()
    }
}

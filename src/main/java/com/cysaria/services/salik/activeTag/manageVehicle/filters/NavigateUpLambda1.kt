/*
 * Zero-argument callback that navigates up on the NavController it was built with.
 */
package com.cysaria.services.salik.activeTag.manageVehicle.filters

import androidx.navigation.NavController

internal class NavigateUpLambda1(private val navController: NavController) : Function0<Unit> {
    override fun invoke() {
        // The Boolean result is dropped.
        navController.navigateUp()
    }
}

/*
 * Navigates the given NavController to DashboardDirection.linkTrafficFile's destination each time
 * it is invoked.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.navigation.NavController

import com.cysaria.navigation.DashboardDirection

private class NavigateToTrafficFile(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(DashboardDirection.linkTrafficFile.destination)
    }
}

/*
 * Acts as a no-argument callback that navigates the held NavController to the customise-dashboard
 * destination from DashboardDirection.
 */
package com.cysaria.dashboard.moredashbord

import androidx.navigation.NavController

import com.cysaria.navigation.DashboardDirection

internal class NavigateToCustomiseDashboard(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(DashboardDirection.customiseDashboard.destination)
    }
}

/*
 * Navigation contract for this screen; the chassis number is optional and defaults to null when
 * omitted.
 */
package com.cysaria.navigation.vehicleReport

import androidx.navigation.NavController
import com.cysaria.navigation.NavigationCommand

interface VehicleReportMainScreenNavRoute: NavigationCommand {
    fun navigateTo(navController: NavController, chassisNumber: String? = null)
}

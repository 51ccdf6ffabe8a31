/*
 * Navigation contract for the toll manage-vehicle screen; callers pass only a NavController.
 */
package com.cysaria.navigation.servicesRoutes

import androidx.navigation.NavController
import com.cysaria.navigation.NavigationCommand

interface TollManageVehicleNavRoute : NavigationCommand {
    fun navigateTo(navController: NavController)
}

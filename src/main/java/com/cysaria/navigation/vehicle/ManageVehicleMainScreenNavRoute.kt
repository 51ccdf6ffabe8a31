/*
 * Navigation contract whose single method opens its screen through the given NavController.
 */
package com.cysaria.navigation.vehicle

import androidx.navigation.NavController
import com.cysaria.navigation.NavigationCommand

interface ManageVehicleMainScreenNavRoute: NavigationCommand {
    fun navigateTo(navController: NavController)
}

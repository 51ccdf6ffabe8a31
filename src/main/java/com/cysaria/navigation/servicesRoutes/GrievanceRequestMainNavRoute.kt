/*
 * A NavigationCommand with one entry point that takes only the caller's NavController, with no
 * extra data.
 */
package com.cysaria.navigation.servicesRoutes

import androidx.navigation.NavController

import com.cysaria.navigation.NavigationCommand

interface GrievanceRequestMainNavRoute : NavigationCommand {

    fun navigateTo(navController: NavController)

}

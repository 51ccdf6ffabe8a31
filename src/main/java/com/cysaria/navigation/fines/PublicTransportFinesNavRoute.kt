/*
 * A NavigationCommand with one entry point that receives the caller's NavController to navigate
 * with.
 */
package com.cysaria.navigation.fines

import androidx.navigation.NavController

import com.cysaria.navigation.NavigationCommand

interface PublicTransportFinesNavRoute : NavigationCommand {

    fun navigateTo(navController: NavController)

}

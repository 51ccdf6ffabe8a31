/*
 * Registers the grievance status screen under a fixed route string and navigates there with no
 * arguments. The screen receives the host NavController itself, so its navigation is handled
 * inside that screen rather than through callbacks here.
 */
package com.cysaria.services.navigation.finesGrievance

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.navigation.NavigationCommand
import com.cysaria.services.finesGrievanceFeature.checkStatus.main.GrievanceStatusScreen

object GrievanceStatusScreenRoute : NavigationCommand {

    private const val ROUTE = "GrievanceStatusScreenRoute"

    internal fun NavGraphBuilder.addGrievanceFineSearchMainRouteToNavGraph(navController: NavHostController) {

        composable(destination){
            GrievanceStatusScreen(navController)
        }
    }



    override val destination: String
        get() = ROUTE

    fun navigateTo(navController: NavController) {
        navController.navigate(ROUTE)
    }
}

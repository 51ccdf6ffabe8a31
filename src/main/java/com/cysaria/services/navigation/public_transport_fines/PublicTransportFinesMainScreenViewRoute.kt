/*
 * Defines the fines main screen destination as a plain route with no arguments. navigateTo pushes
 * the route string, and the graph builder maps that same string to
 * PublicTransportFinesMainScreenView, passing the host controller along.
 */
package com.cysaria.services.navigation.public_transport_fines

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.navigation.fines.PublicTransportFinesNavRoute
import com.cysaria.services.fines.pay_public_fines.main_Screen.PublicTransportFinesMainScreenView

object PublicTransportFinesMainScreenViewRoute : PublicTransportFinesNavRoute{

    override val destination: String = ROUTE

    override fun navigateTo(
        navController: NavController
    ) {
        navController.navigate(destination)
    }
    internal fun NavGraphBuilder.addPublicTransportFinesMainScreenToNavGraph(
        navController: NavHostController
    ) {
        // Navigation fails for this route until this builder has been run inside the NavHost
        // graph.
        composable(
            route = destination
        ) {
            PublicTransportFinesMainScreenView(
                navController = navController
            )
        }
    }
    private const val ROUTE = "PublicTransportFinesMainScreenViewRoute"

}

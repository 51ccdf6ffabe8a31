/*
 * Ties the scooter list screen to a fixed string route. The builder extension registers it in a
 * navigation graph, and navigateTo opens it afterwards.
 */
package com.cysaria.docs.ui_new.navigation.list

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.docs.ui_new.scooter.ScooterDocListScreen
import com.cysaria.navigation.NavigationCommand

object DocScooterListScreenRoute : NavigationCommand {
    private const val ROUTE = "doc_scooter_list_screen"
    override val destination: String = ROUTE

    internal fun NavGraphBuilder.addDocScooterListScreenToNavGraph(navController: NavHostController) {
            composable(
                destination,
                arguments,
            ) {
                // The screen receives the host controller so it can navigate onward from itself.
                ScooterDocListScreen(navController)
            }
    }

    fun navigateTo(navController: NavController) {
        navController.navigate(destination)
    }
}

/*
 * Ties the driving license list screen to a fixed string route. The builder extension registers
 * that route in a navigation graph, and navigateTo opens it, so registration must come before any
 * navigateTo call.
 */
package com.cysaria.docs.ui_new.navigation.list

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.docs.ui_new.license.DrivingLicenseDocListScreen
import com.cysaria.navigation.NavigationCommand

object DocDrivingLicenseListScreenRoute : NavigationCommand {
    /**
     * Routes are matched by exact string, so this one must differ from every other route added to
     * the same graph.
     */
    private const val ROUTE = "doc_driving_license_list_screen"
    override val destination: String = ROUTE

    internal fun NavGraphBuilder.addDocDrivingLicenseListScreenToNavGraph(navController: NavHostController) {
            composable(
                destination,
                arguments,
            ) {
                DrivingLicenseDocListScreen(navController)
            }
    }

    fun navigateTo(navController: NavController) {
        navController.navigate(destination)
    }
}

/*
 * Registers the driving learning permit list screen under a fixed route and navigates to it with
 * no back-stack values, unlike the certificate list route.
 */
package com.cysaria.docs.ui_new.navigation.list

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.docs.ui_new.learning.DrivingLearningPermitDocListScreen
import com.cysaria.navigation.NavigationCommand

object DocDrivingLearningPermitListScreenRoute : NavigationCommand {
    private const val ROUTE = "doc_DrivingLearningPermit_list_screen"
    override val destination: String
        get() = ROUTE

    fun navigateTo(navController: NavController) {
        // This uses destination, which returns ROUTE, so the route string here matches the one
        // registered in the graph.
        navController.navigate(destination)
    }

    internal fun NavGraphBuilder.addDocDrivingLearningPermitListScreenToNavGraph(navController: NavHostController) {
        composable(destination, arguments) {
            DrivingLearningPermitDocListScreen(navController = navController)
        }
    }
}

/*
 * Declares an argument-free Compose destination that shows ActivateTagPlateDetailScreen.
 * navigateTo pushes the same fixed string that the graph extension registers, so registration must
 * come first.
 */
package com.cysaria.services.navigation.tag_activation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.services.salik.activeTag.plateDetails.ActivateTagPlateDetailScreen

object ActivateTagPlateDetailRoute {
    private const val ROUTE = "toll_active_tag_plate_details_screen"
    val destination = ROUTE

    fun navigateTo(navController: NavController) {
        navController.navigate(ROUTE)
    }

    /**
     * Called inside a NavHost builder block, and the host controller is handed straight to the
     * screen.
     */
    internal fun NavGraphBuilder.addActivateTagPlateDetailScreenToNavGraph(navController: NavHostController) {
        composable(destination) {
            ActivateTagPlateDetailScreen(navController)
        }
    }
}

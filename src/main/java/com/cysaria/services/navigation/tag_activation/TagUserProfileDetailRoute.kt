/*
 * Binds the user profile detail screen to one route string, which both the graph registration and
 * navigateTo use, so the two stay in step.
 */
package com.cysaria.services.navigation.tag_activation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.services.salik.activeTag.profileDetails.UserProfileDetailScreen

object TagUserProfileDetailRoute {

    private const val ROUTE = "tag_user_profile_detail_screen"

    val destination = ROUTE


    fun navigateTo(navController: NavController) {
        // A plain navigate with no options pushes a new entry on every call, even when this screen
        // is already on top.
        navController.navigate(destination)
    }

    internal fun NavGraphBuilder.addTagUserProfileDetailRouteToNavGraph(navController: NavHostController) {
        composable(route = destination) {
            UserProfileDetailScreen(navController = navController)
        }
    }
}

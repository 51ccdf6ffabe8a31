/*
 * Declares the argument-free Compose destination for ReviewDetailScreen. Registration through the
 * graph extension must come before navigateTo, because both use one fixed route string.
 */
package com.cysaria.services.navigation.tag_activation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.services.salik.activeTag.reviewDetails.ReviewDetailScreen

object ActiveTagReviewDetailRoute {
    private const val ROUTE = "tag_review_detail_screen"
    val destination = ROUTE

    /**
     * Each call pushes a new back-stack entry, so repeated calls stack duplicate review screens.
     */
    fun navigateTo(navController: NavController) {
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addActiveTagReviewDetailScreenToNavGraph(navController: NavHostController) {
        composable(destination) {
            ReviewDetailScreen(navController)
        }
    }
}

package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.services.salik.createDispute.loggedIn.ReviewDisputeDetailScreen

/**
 * Navigation destination for reviewing dispute details; the back stack entry is ignored, so it
 * takes no route arguments.
 */
class ReviewDisputeDetailEntry(private val navController: NavHostController) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        ReviewDisputeDetailScreen(navController = navController)
    }
}

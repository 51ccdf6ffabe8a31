/*
 * Shows the not-eligible-for-permit screen for a navigation route. Only the NavHostController is
 * passed in.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.cysaria.vldl.electric_scooter_license.views.UserAreNotEligibleForPermitView

class UserNotEligibleDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        // No ViewModel or route arguments are passed, so the view depends on the controller alone.
        UserAreNotEligibleForPermitView(navController)
    }
}

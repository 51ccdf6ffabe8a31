/*
 * Navigation contract for the plate replacement main screen: callers pass a NavController and an
 * extra, and can optionally name a route to pop up to, which defaults to null, with inclusive
 * defaulting to false.
 */
package com.cysaria.navigation.plates.vehiclePlateReplacement

import androidx.navigation.NavController
import com.cysaria.navigation.NavigationCommand

interface PlateReplacementMainScreenNavRoute: NavigationCommand {
    fun navigateTo(
        navController: NavController,
        extra : PlateReplacementMainScreenRouteExtra,
        popUpToRoute: String? = null,
        inclusive: Boolean = false,
    )

}

/*
 * Wires the driving licence details screen into the nav graph and hands it a
 * DrivingLicenseDetailsScreenExtra through the caller's back stack entry instead of the route
 * string. navigateTo writes the extra, and the composable reads it from the previous entry. The
 * sender must therefore remain just below this screen on the back stack.
 */
package com.cysaria.docs.ui_new.navigation.items

import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.docs.ui_new.license.details.DrivingLicenseDocDetailsScreen
import com.cysaria.navigation.NavigationCommand

object DocDrivingLicenseDetailsScreenRoute : NavigationCommand {
    override val destination = "$ROUTE"
    private const val ROUTE =  "Doc_Driving_License_Details_Screen"

    private const val ARG_EXTRA = "extra"

    fun navigateTo(navController: NavController, extra: DrivingLicenseDetailsScreenExtra) {
        // The extra is stored on the caller's entry before navigating, since that entry becomes
        // the previous one the screen reads from.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA,extra)
        navController.navigate(destination)
    }




    internal fun NavGraphBuilder.addDocDrivingLicenseDetailsScreenToNavGraph(
        navController: NavHostController
    ) {



        composable(route = destination, arguments = arguments) {
            // remember is keyed on navController; a missing extra ends the lambda without drawing
            // the screen.
            val extra = remember(navController) { navController.getExtraArg() }
                ?: return@composable
            DrivingLicenseDocDetailsScreen(selectedDoc = extra.docData, navController )

        }

    }

    // Reads the extra that navigateTo stored on the entry this screen was opened from.
    private fun NavController.getExtraArg() = NavControllerUtils.getValueFromPreviousBackStack(
        this,
        ARG_EXTRA
    ) as DrivingLicenseDetailsScreenExtra?
}

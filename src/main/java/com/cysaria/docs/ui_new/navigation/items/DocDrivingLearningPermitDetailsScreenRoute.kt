/*
 * Registers the learning permit details destination and passes its data without route arguments.
 * navigateTo puts the extra on the caller's back stack entry and then navigates, and the
 * composable reads it back from the previous entry. So navigateTo must be called from the screen
 * that stays directly below this one.
 */
package com.cysaria.docs.ui_new.navigation.items

import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.docs.ui_new.learning.DrivingLearningPermitDocDetailsScreen
import com.cysaria.navigation.NavigationCommand

object DocDrivingLearningPermitDetailsScreenRoute : NavigationCommand {
    override val destination = "$ROUTE"
    private const val ROUTE =  "Doc_DrivingLearningPermit_details_Screen"
    /**
     * The key is prefixed with the route name, which gives
     * "Doc_DrivingLearningPermit_details_Screenextra".
     */
    private const val ARG_EXTRA = "${ROUTE}extra"

    fun navigateTo(navController: NavController, extra: DrivingLearningPermitDetailsScreenExtra) {
        // This must run before navigate, because after navigating the current entry is the new
        // screen rather than the caller.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA,extra)
        navController.navigate(destination)
    }


    internal fun NavGraphBuilder.addDocDrivingLearningPermitDetailsScreenToNavGraph(
        navController: NavHostController
    ) {



        composable(route = destination, arguments = arguments) {
            // The extra is read once per navController; if none is found, the lambda returns and
            // nothing is drawn.
            val extra = remember(navController) { navController.getExtraArg() }
                ?: return@composable
            DrivingLearningPermitDocDetailsScreen(selectedDoc = extra.docData, navController)

        }
    }


    // Reads the extra that navigateTo stored on the entry this screen was opened from.
    private fun NavController.getExtraArg() = NavControllerUtils.getValueFromPreviousBackStack(
        this,
     ARG_EXTRA
    ) as DrivingLearningPermitDetailsScreenExtra?
}

/*
 * Opens the scooter document screen using the same handoff as the other detail routes. navigateTo
 * saves a ScooterDetailsScreenExtra on the current back stack entry and then navigates, and the
 * destination reads it from the previous entry once per navController.
 */
package com.cysaria.docs.ui_new.navigation.items

import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.docs.ui_new.scooter.ScooterDocDetailsScreen
import com.cysaria.navigation.NavigationCommand

internal object DocScooterDetailsScreenRoute : NavigationCommand {
    override val destination: String = ROUTE

    private const val ROUTE = "Doc_scooter_details_Screen"
    /**
     * Resolves to "Doc_scooter_details_Screenextra", so this key is tied to this route's name.
     */
    private const val ARG_EXTRA = "${ROUTE}extra"


    fun navigateTo(navController: NavController, extra: ScooterDetailsScreenExtra) {
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)

        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addDocScooterDetailsScreenToNavGraph(navController: NavHostController) {
        composable(destination, arguments) {
            // Nothing to show when the extra was not passed by navigateTo.
            val arg: ScooterDetailsScreenExtra = remember(navController) {
                // Reading from the previous entry finds the value that navigateTo stored on the
                // caller's entry, and remember keeps it across recompositions.
                getExtraArg(navController)
            } ?: return@composable
            ScooterDocDetailsScreen(selectedDoc = arg.docData, navController)
        }
    }
    private fun getExtraArg(navController: NavController): ScooterDetailsScreenExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA)
    }
}

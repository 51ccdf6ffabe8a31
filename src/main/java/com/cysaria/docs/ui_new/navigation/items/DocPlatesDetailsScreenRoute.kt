/*
 * Registers the plates document details destination and navigates to it, handing over a
 * PlatesDetailsScreenExtra through saved back-stack state rather than the route string. navigateTo
 * stores the extra on the caller's back stack entry and then navigates. The destination composable
 * reads it from the previous entry, which is that same caller entry.
 */
package com.cysaria.docs.ui_new.navigation.items

import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.docs.ui_new.plates.PlatesDocDetailsScreen
import com.cysaria.navigation.NavigationCommand

internal object DocPlatesDetailsScreenRoute : NavigationCommand {
    override val destination: String = ROUTE

    private const val ROUTE = "Doc_Plates_Details_Screen"
    private const val ARG_EXTRA = "extra"


    fun navigateTo(navController: NavController, extra: PlatesDetailsScreenExtra) {
        // This must run before navigate, because afterwards the current entry is the new
        // destination rather than the caller entry that the screen reads from.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)

        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addDocPlatesDetailsScreenToNavGraph(navController: NavHostController) {
        composable(destination, arguments) {
            // Nothing to show when the extra was not passed by navigateTo.
            val arg: PlatesDetailsScreenExtra = remember(navController) {
                getExtraArg(navController)
            } ?: return@composable
            PlatesDocDetailsScreen(data = arg.docData, navController)
        }
    }
    private fun getExtraArg(navController: NavController): PlatesDetailsScreenExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA)
    }
}

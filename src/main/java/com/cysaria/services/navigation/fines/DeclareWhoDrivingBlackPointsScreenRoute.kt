/*
 * Registers the who-was-driving black points screen in a navigation graph and hands it its extra
 * object through back stack state instead of route arguments. navigateTo stores the extra under
 * ARG_EXTRA and then pushes ROUTE. The composable later reads that key back through getArg and
 * renders nothing if no value is found.
 */
package com.cysaria.services.navigation.fines

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.services.fines.blackpoint.declare.DeclareWhoDrivingBlackPointsScreen
import com.cysaria.services.fines.blackpoint.declare.DeclareWhoDrivingBlackPointsScreenExtra

object DeclareWhoDrivingBlackPointsScreenRoute : NavigationCommand {

    private const val ROUTE = "DeclareWhoDrivingBlackPointsScreenRoute"

    override val destination = ROUTE

    /**
     * Derived from ROUTE, giving DeclareWhoDrivingBlackPointsScreenRoute_extra, so it cannot clash
     * with the key built the same way by the pending-approval route.
     */
    private const val ARG_EXTRA = "${ROUTE}_extra"

    fun navigateTo(navController: NavController, extra: DeclareWhoDrivingBlackPointsScreenExtra) {
        // Must run before navigate, while the calling screen is still the current entry; getArg
        // looks for the same key in the previous entry.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addDeclareWhoDrivingBlackPointsScreenToNavGraph(
        navController: NavHostController
    ) {
        composable(destination, arguments = arguments) {
            // Keeps the back lambda reading the latest controller even if the composable is
            // recomposed with a new one.
            val currentNavController by rememberUpdatedState(navController)
            // With no stored extra, the destination shows an empty screen instead of crashing.
            val extra = getArg(currentNavController) ?: return@composable
            DeclareWhoDrivingBlackPointsScreen(
                navController = currentNavController,
                whoDrivingBlackPointsScreenExtra = extra,
                navigateBack = {
                    currentNavController.navigateUp()
                }
            )
        }
    }

    private fun getArg(navController: NavController): DeclareWhoDrivingBlackPointsScreenExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA) as DeclareWhoDrivingBlackPointsScreenExtra?
    }

}

/*
 * Registers the plate replacement main screen as a navigation destination and passes its extra
 * through back stack state instead of route arguments. navigateTo stores the extra under ARG_EXTRA
 * and then navigates to ROUTE. The graph entry reads the extra back with getExtraArg under the
 * same key before drawing PlateReplacementMainScreen. The route also provides a shared view model,
 * scoped by this route's destination, for the other screens of the flow.
 */
package com.cysaria.vldl.navigation.plates.vehiclePlateReplacement

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.plates.vehiclePlateReplacement.PlateReplacementMainScreenNavRoute
import com.cysaria.navigation.plates.vehiclePlateReplacement.PlateReplacementMainScreenRouteExtra
import com.cysaria.vldl.plates.vehiclePlateReplacement.PlateReplacementSharedViewModel
import com.cysaria.vldl.plates.vehiclePlateReplacement.main.PlateReplacementMainScreen

object PlateReplacementMainScreenRoute : PlateReplacementMainScreenNavRoute {
    private const val ROUTE = "PlateReplacementMainScreenRoute"
    /**
     * navigateTo stores the extra under this key and getExtraArg reads it, so both must use the
     * same string.
     */
    private const val ARG_EXTRA = "PlateReplacementMainScreenRoute_extra"

    override val destination: String = ROUTE

    override fun navigateTo(
        navController: NavController,
        extra: PlateReplacementMainScreenRouteExtra,
        popUpToRoute: String?,
        inclusive: Boolean
    ) {
        // This runs before navigate so the value sits on the entry that becomes the previous one,
        // which is where getExtraArg looks.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, value = extra)
        navController.navigate(ROUTE) {
            // When popUpToRoute is null nothing is popped and inclusive has no effect.
            if (popUpToRoute != null) {
                popUpTo(popUpToRoute) {
                    this.inclusive = inclusive
                }
            }
        }
    }

    internal fun NavGraphBuilder.addPlateReplacementMainScreenToNavGraph(
        navController: NavHostController
    ) {
        composable(
            destination
        ) {
            val currentNavController by rememberUpdatedState(navController)

            // When no extra is found, the destination renders nothing.
            val extra = getExtraArg(navController = currentNavController)
                ?: return@composable

            PlateReplacementMainScreen(
                navController = navController,
                extra = extra
            )
        }
    }

    private fun getExtraArg(navController: NavController): PlateReplacementMainScreenRouteExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack(
            navController,
            key = ARG_EXTRA
        )
    }

    /**
     * JvmName is needed because this function and the extension below would otherwise compile to
     * the same JVM signature.
     */
    @Composable
    @JvmName("sharedViewModelOf")
    internal fun plateReplacementSharedViewModel(navController: NavController): PlateReplacementSharedViewModel =
        navController.plateReplacementSharedViewModel()

    @Composable
    internal fun NavController.plateReplacementSharedViewModel(): PlateReplacementSharedViewModel {
        return with(NavControllerUtils) {
            viewModelScopedTo<PlateReplacementSharedViewModel>(
                route = this@PlateReplacementMainScreenRoute.destination
            )
        }
    }
}

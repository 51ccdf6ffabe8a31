/*
 * Registers and opens the choose-design screen for changing a plate number, passing a
 * ChooseDesignChangePlateRouteExtra between screens instead of in the route string. navigateTo
 * writes the extra under ARG_EXTRA and then navigates to ROUTE. The composable destination reads
 * it back through getExtraArg under the same key, so both sides must keep using ARG_EXTRA.
 */
package com.cysaria.vldl.navigation.plates.changePlateNumber

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand

import com.cysaria.vldl.plates.changingThePlateNumber.chooseDesing.ChooseDesignForChangePlateNumberScreen
import com.cysaria.vldl.plates.changingThePlateNumber.chooseDesing.ChooseDesignViewModel

object ChooseDesignChangePlateRoute : NavigationCommand {

    private const val ROUTE = "choose_design_change_plate"
    private const val ARG_EXTRA = "choose_design_change_plate_extra"

    override val destination = ROUTE


    fun navigateTo(
        navController: NavController,
        extra: ChooseDesignChangePlateRouteExtra
    ) {
        // The write must come before navigate, while the calling screen is still the current
        // entry; getExtraArg reads it later as the previous entry.
        with(NavControllerUtils) {
            navController.run {
                setValueInCurrentBackStack(ARG_EXTRA, extra)
                navigate(ROUTE)
            }
        }
    }

    internal fun NavGraphBuilder.addChooseDesignChangePlateRouteToNavGraph(navController: NavHostController) {
        composable(
            route = destination
        ) {
            // Keeps the latest NavHostController across recompositions of this destination.
            val currentNavController by rememberUpdatedState(navController)
            // If no extra is found, the destination composes nothing instead of showing the screen
            // without its input.
            val extra = getExtraArg(navController = currentNavController) ?: return@composable
            ChooseDesignForChangePlateNumberScreen(
                navController,
                hiltViewModel<ChooseDesignViewModel>(),
                extra
            )
        }
    }

    private fun getExtraArg(navController: NavController): ChooseDesignChangePlateRouteExtra? =
    with(NavControllerUtils) {
        navController.getValueFromPreviousBackStack(
            ARG_EXTRA
        )
    }
}

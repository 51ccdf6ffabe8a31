/*
 * Registers the success result destination of plate replacement and carries the payment extra into
 * it. navigateTo stores the extra under ARG_EXTRA on the current back stack entry, then navigates.
 * The composable reads the extra from the previous entry and passes it, with the
 * NavHostController, to PlateReplacementSuccessResultScreen.
 */
package com.cysaria.vldl.navigation.plates.vehiclePlateReplacement

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.plates.vehiclePlateReplacement.success.PlateReplacementSuccessResultScreen

object PlateReplacementSuccessResultScreenRoute : NavigationCommand {

    override val destination: String =
        "PlateReplacementSuccessResultScreenRoute"
    /**
     * Both navigateTo and getExtraArg use this key. If the two ever differ, the lookup returns
     * null.
     */
    private const val ARG_EXTRA = "PlateReplacementSuccessResultScreenRoute_extra"

    fun navigateTo(
        navController: NavController,
        extra: PlateReplacementPaymentMethodScreenRouteExtra,
    ) {
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(destination)
    }

    internal fun NavGraphBuilder.addPlateReplacementSuccessResultScreenRouteToNavGraph(
        navController: NavHostController,
    ) {
        composable(
            route = destination,
            arguments = arguments,
        ) {
            // If the extra is missing, the destination stays blank.
            val extra = getExtraArg(navController) ?: return@composable
            PlateReplacementSuccessResultScreen(navController, extra)
        }
    }

    /**
     * Because the cast is nullable, an absent value yields null. A stored value of another type
     * throws ClassCastException.
     */
    private fun getExtraArg(navController: NavController): PlateReplacementPaymentMethodScreenRouteExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack(
            navController,
            ARG_EXTRA,
        ) as PlateReplacementPaymentMethodScreenRouteExtra?
    }
}

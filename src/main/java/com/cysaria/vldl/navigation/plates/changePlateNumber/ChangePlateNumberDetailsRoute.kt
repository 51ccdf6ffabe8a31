/*
 * Opens the change plate number details screen and hands it a ChangePlateNumberDetailsExtra
 * through the back stack rather than the route string. navigateTo stores the extra on the caller's
 * current entry and then navigates, so the destination finds it one entry below its own.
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
import com.cysaria.vldl.plates.changingThePlateNumber.changeDetails.ChangePlateNumberDetailViewModel
import com.cysaria.vldl.plates.changingThePlateNumber.changeDetails.ChangingPlateDetailScreen

object ChangePlateNumberDetailsRoute : NavigationCommand {
    private const val ROUTE = "change_plate_number_details"
    private const val ARG_EXTRA = "change_plate_number_details_extra"

    override val destination: String = ROUTE

    fun navigateTo(navController: NavController, extra: ChangePlateNumberDetailsExtra) {
        // Must run before navigate: afterwards the current entry would be the destination's own.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addChangePlateNumberDetailsRouteToNavGraph(
        navController: NavHostController
    ) {
        composable(route = destination) {
            // Wraps navController in state updated on each recomposition, so reads use the latest
            // instance.
            val currentNavController by rememberUpdatedState(navController)
            // Nothing is shown when the previous screen passed no extra
            val extra = currentNavController.getExtraArg() ?: return@composable
            val viewModel = hiltViewModel<ChangePlateNumberDetailViewModel>()
            ChangingPlateDetailScreen(navController, viewModel, extra)
        }
    }

    /**
     * Returns null when no extra was stored under ARG_EXTRA on the previous entry.
     */
    private fun NavController.getExtraArg(): ChangePlateNumberDetailsExtra? =
        NavControllerUtils.getValueFromPreviousBackStack(this, ARG_EXTRA)
}

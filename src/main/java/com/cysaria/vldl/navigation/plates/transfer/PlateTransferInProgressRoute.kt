/*
 * Registers and opens the plate transfer in-progress screen as the implementation of
 * PlateTransferMainScreenNavRoute, so code that only knows that interface can open it. The screen
 * takes no arguments, and navigateTo can trim the back stack while pushing.
 */
package com.cysaria.vldl.navigation.plates.transfer

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.navigation.plates.PlateTransferMainScreenNavRoute
import com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer.PlateNumberToTransferViewModel
import com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer.PlateNumberTransfer

object PlateTransferInProgressRoute : PlateTransferMainScreenNavRoute {
    private const val ROUTE = "plate_transfer_in_progress"

    override val destination: String = ROUTE

    /**
     * Opens the screen; with popUpToRoute, the back stack is first popped up to that route (with it when inclusive).
     */
    override fun navigateTo(navController: NavController, popUpToRoute: String?, inclusive: Boolean) {
        navController.navigate(ROUTE) {
            // For example, popUpToRoute = "x" with inclusive = true removes "x" and everything
            // above it before pushing. A null popUpToRoute skips popping entirely, and inclusive
            // is then ignored.
            popUpToRoute?.let { popUpTo(it) { this.inclusive = inclusive } }
        }
    }

    internal fun NavGraphBuilder.addPlateTransferProgressScreenToNavGraph(navController: NavHostController) {
        composable(route = destination) {
            // The view model is tied to this entry, so each push of the route gets its own
            // PlateNumberToTransferViewModel.
            val viewModel = hiltViewModel<PlateNumberToTransferViewModel>()
            PlateNumberTransfer(navController = navController, viewModel = viewModel)
        }
    }
}

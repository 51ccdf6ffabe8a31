/*
 * Registers and opens the plate transfer RtaApproval document screen for one basket id. navigateTo
 * stores the id under ARG_BASKET_ID on the current back stack entry and pushes the plain route.
 * The destination reads the id from the entry beneath it and builds RtaApprovalScreen with a Hilt
 * view model.
 */
package com.cysaria.vldl.navigation.plates.transfer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.plates.transferPlateNumber.rtaApproval.RtaApprovalScreen
import com.cysaria.vldl.plates.transferPlateNumber.rtaApproval.RtaApprovalViewModel

object PlateTransferRtaApprovalDocumentRoute : NavigationCommand {
    private const val ROUTE = "plate_transfer_rta_approval"
    private const val ARG_BASKET_ID = "plate_transfer_rta_approval_basketId"

    override val destination: String = ROUTE

    /**
     * The arguments are put on the current back stack entry before navigating; the screen reads them from
     * its previous entry.
     */
    fun navigateTo(navController: NavController, basketId: String) {
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_BASKET_ID, basketId)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addRtaApprovalRouteToNavGraph(navController: NavHostController) {
        composable(route = destination) {
            val currentNavController by rememberUpdatedState(navController)
            // If the basket id is absent, the destination renders nothing, so reaching this route
            // by a plain navigate(ROUTE) without navigateTo shows nothing.
            val basketId = NavControllerUtils.getValueFromPreviousBackStack<String>(currentNavController, ARG_BASKET_ID) ?: return@composable
            val viewModel = hiltViewModel<RtaApprovalViewModel>()
            RtaApprovalScreen(navController = navController, viewModel = viewModel, basketId = basketId)
        }
    }
}

/*
 * Registers and opens the receiver details step of the reserved-plate transfer, which needs a
 * basket reference number and a reserved phases string. navigateTo writes both to the current back
 * stack entry, then pushes the plain route. The destination reads them back from the entry below
 * it and passes them by name to StepperReservedPlateScreen.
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
import com.cysaria.vldl.plates.transferPlateNumber.transferReservedPlates.StepperReservedPlateScreen
import com.cysaria.vldl.plates.transferPlateNumber.transferReservedPlates.StepperReservedViewModel

object PlateTransferReceiverDetailsRoute : NavigationCommand {
    private const val ROUTE = "plate_transfer_receiver_details"
    private const val ARG_BASKET_REF_NO = "plate_transfer_receiver_details_basketRefNo"
    private const val ARG_RESERVED_PHASES = "plate_transfer_receiver_details_reservedPhases"

    override val destination: String = ROUTE

    /**
     * The arguments are put on the current back stack entry before navigating; the screen reads them from
     * its previous entry.
     */
    fun navigateTo(navController: NavController, basketRefNo: String, reservedPhases: String) {
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_BASKET_REF_NO, basketRefNo)
        // The order of the two writes does not matter, but both must happen before navigate so
        // they land on the entry the destination reads.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_RESERVED_PHASES, reservedPhases)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addReceiverDetailsToNavGraph(navController: NavHostController) {
        composable(route = destination) {
            val currentNavController by rememberUpdatedState(navController)
            val basketRefNo = NavControllerUtils.getValueFromPreviousBackStack<String>(currentNavController, ARG_BASKET_REF_NO) ?: return@composable
            // Reserved phases are read only when the basket reference exists; if either is
            // missing, the destination stays blank and no view model is built.
            val reservedPhases = NavControllerUtils.getValueFromPreviousBackStack<String>(currentNavController, ARG_RESERVED_PHASES) ?: return@composable
            val viewModel = hiltViewModel<StepperReservedViewModel>()
            StepperReservedPlateScreen(navController = navController, viewModel = viewModel, basketRefNo = basketRefNo, reservedPhases = reservedPhases)
        }
    }
}

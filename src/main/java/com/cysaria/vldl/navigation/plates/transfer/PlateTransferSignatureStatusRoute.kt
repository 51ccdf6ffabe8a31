/*
 * Registers and opens the plate transfer signature status screen for one application reference
 * number. navigateTo stores the number on the current back stack entry and pushes the plain route.
 * The destination reads it from the entry below, builds SignatureConfirmationViewmodel through
 * Hilt and passes both to SignatureStateConfirmation.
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
import com.cysaria.vldl.plates.transferPlateNumber.signatureStatus.SignatureConfirmationViewmodel
import com.cysaria.vldl.plates.transferPlateNumber.signatureStatus.SignatureStateConfirmation

object PlateTransferSignatureStatusRoute : NavigationCommand {
    private const val ROUTE = "plate_transfer_signature_status"
    /**
     * The key carries the route name as a prefix, keeping it apart from other routes' keys stored
     * on the same entry.
     */
    private const val ARG_APPLICATION_REFERENCE_NUMBER = "plate_transfer_signature_status_applicationReferenceNumber"

    override val destination: String = ROUTE

    /**
     * The arguments are put on the current back stack entry before navigating; the screen reads them from
     * its previous entry.
     */
    fun navigateTo(navController: NavController, applicationReferenceNumber: String) {
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_APPLICATION_REFERENCE_NUMBER, applicationReferenceNumber)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addSignatureStatusRouteToNavGraph(navController: NavHostController) {
        composable(route = destination) {
            val currentNavController by rememberUpdatedState(navController)
            // The lookup goes through the rememberUpdatedState holder, which tracks the latest
            // navController. A missing number ends the destination early, with nothing drawn and
            // no view model created.
            val applicationReferenceNumber = NavControllerUtils.getValueFromPreviousBackStack<String>(currentNavController, ARG_APPLICATION_REFERENCE_NUMBER) ?: return@composable
            val viewModel = hiltViewModel<SignatureConfirmationViewmodel>()
            SignatureStateConfirmation(navController = navController, viewModel = viewModel, applicationReferenceNumber = applicationReferenceNumber)
        }
    }
}

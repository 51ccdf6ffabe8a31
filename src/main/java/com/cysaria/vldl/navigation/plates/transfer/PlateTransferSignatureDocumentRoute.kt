/*
 * Registers and opens the plate transfer document signing screen, which needs a user type and a
 * basket string. Both travel through back stack state: navigateTo sets them on the current entry
 * before pushing the plain route. The destination reads them from the entry below and hands them
 * to SignDocumentScreen with a Hilt view model.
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
import com.cysaria.vldl.plates.transferPlateNumber.signDocumentSteps.SignDocumentScreen
import com.cysaria.vldl.plates.transferPlateNumber.signDocumentSteps.SignDocumentViewmodel

object PlateTransferSignatureDocumentRoute : NavigationCommand {
    private const val ROUTE = "plate_transfer_signature_document"
    private const val ARG_USER_TYPE = "plate_transfer_signature_document_userType"
    private const val ARG_BASKET = "plate_transfer_signature_document_basket"

    override val destination: String = ROUTE

    /**
     * The arguments are put on the current back stack entry before navigating; the screen reads them from
     * its previous entry.
     */
    fun navigateTo(navController: NavController, userType: String, basket: String) {
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_USER_TYPE, userType)
        // Both writes come before navigate; moved after it, they would go to this route's own
        // entry, where the destination does not look.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_BASKET, basket)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addSignatureDocumentRouteToNavGraph(navController: NavHostController) {
        composable(route = destination) {
            val currentNavController by rememberUpdatedState(navController)
            val userType = NavControllerUtils.getValueFromPreviousBackStack<String>(currentNavController, ARG_USER_TYPE) ?: return@composable
            // The basket is looked up only after the user type is found; if either is missing, the
            // destination stays blank.
            val basket = NavControllerUtils.getValueFromPreviousBackStack<String>(currentNavController, ARG_BASKET) ?: return@composable
            val viewModel = hiltViewModel<SignDocumentViewmodel>()
            SignDocumentScreen(viewModel = viewModel, navController = navController, userType = userType, basket = basket)
        }
    }
}

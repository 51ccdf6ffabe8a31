/*
 * Registers and opens the possession transfer certificate screen, handing it a
 * VehicleRegistrationExtra through the back stack instead of the route string. navigateTo first
 * stores the extra under ARG_EXTRA on the current entry, then navigates to destination. When the
 * destination is composed, getArgExtra reads that key from the previous back stack entry and
 * passes the extra, with a Hilt-provided TransferVM, into TransferScreen. Storing before
 * navigating is required, so that the value sits on the entry that becomes previous.
 */
package com.cysaria.vldl.navigation.vehicleregistration

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.vehicleregistration.nonregistered.transfertcertificate.TransferScreen
import com.cysaria.vldl.vehicleregistration.nonregistered.transfertcertificate.TransferVM

object PossessionTransferCertificateRoute : NavigationCommand {

    override val destination = ROUTE
    private const val ROUTE = "PossessionTransferCertificate"
    /**
     * The key is the route plus "extra", giving "PossessionTransferCertificateextra", so it does
     * not clash with other routes' keys.
     */
    private const val ARG_EXTRA = ROUTE + "extra"


    fun navigateTo(
        navController: NavController,
        extra: VehicleRegistrationExtra
    ) {
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(destination)
    }

    internal fun NavGraphBuilder.addPossessionTransferScreenToNavGraph(
        navController: NavHostController
    ) {
        // When no extra is found, the content returns early and the destination draws nothing.
        // rememberUpdatedState makes the back handler always call navigateUp on the latest
        // navController.
        composable(
            destination,
            arguments,
            content = {
                val currentNavController by rememberUpdatedState(navController)
                val onClickBackButton = {
                    currentNavController.navigateUp()
                    Unit
                }

                val extra = getArgExtra(navController) ?: return@composable

                val viewModel = hiltViewModel<TransferVM>()

                TransferScreen(
                    viewModel = viewModel,
                    navController = navController,
                    onClickBackButton = onClickBackButton,
                    possessionExtra = extra
                )
            }
        )
    }

    private fun getArgExtra(
        navController: NavController
    ): VehicleRegistrationExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack<VehicleRegistrationExtra>(
            navController,
            ARG_EXTRA
        )
    }
}

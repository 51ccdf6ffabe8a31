/*
 * Adds the transfer/export certificate screen to the navigation graph and opens it with a
 * VehicleRegistrationExtra handed over through back stack entries. Callers go through navigateTo,
 * which saves the extra on the entry they are on and then navigates. The destination looks the
 * extra up on the entry below it, gets a Hilt-provided view model and passes both to the screen.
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
import com.cysaria.vldl.vehicleregistration.transfertexportcertificate.TransferExportCertificateScreen
import com.cysaria.vldl.vehicleregistration.transfertexportcertificate.TransferExportCertificateVM

internal object VehicleRegistrationTransferExportCertificateScreenRoute : NavigationCommand {

    private const val ROUTE = "VehicleRegistrationTransferExportCertificateScreen"
    /**
     * Deriving the key from the route name keeps this extra apart from other routes' extras.
     */
    private const val ARG_EXTRA = ROUTE + "extra"

    override val destination = ROUTE

    fun navigateTo(
        navController: NavController,
        extra: VehicleRegistrationExtra
    ) {
        NavControllerUtils.setValueInCurrentBackStack(
            navController,
            ARG_EXTRA,
            extra
        )
        navController.navigate(destination)
    }

    internal fun NavGraphBuilder.addVehicleRegistrationTransferExportCertificateScreenToNavGraph(
        navController: NavHostController
    ) {
        composable(destination, arguments) {
            // rememberUpdatedState lets the back lambda use the latest navController passed in on
            // recomposition.
            val currentNavController by rememberUpdatedState(navController)
            val onClickBackButton: () -> Unit = {
                currentNavController.navigateUp()
            }

            // Returns early if nothing is stored under ARG_EXTRA, so the screen is not composed.
            val extra = getArgExtra(navController) ?: return@composable
            val viewModel: TransferExportCertificateVM = hiltViewModel()
            TransferExportCertificateScreen(
                viewModel,
                navController,
                onClickBackButton,
                extra
            )
        }
    }

    private fun getArgExtra(navController: NavController): VehicleRegistrationExtra? =
        NavControllerUtils.getValueFromPreviousBackStack<VehicleRegistrationExtra>(
            navController,
            ARG_EXTRA
        )


}

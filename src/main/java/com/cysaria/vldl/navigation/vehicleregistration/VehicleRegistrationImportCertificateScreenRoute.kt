/*
 * Registers the import-certificate screen in the navigation graph and passes a
 * VehicleRegistrationExtra to it. navigateTo stores the extra on the current back stack entry and
 * then navigates, so that entry becomes the previous one, which getArgExtra reads from inside the
 * composable destination. The screen is then built with a Hilt view model, the controller, a back
 * action and the extra.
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
import com.cysaria.vldl.vehicleregistration.importcertificate.ImportCertificateMainScreen
import com.cysaria.vldl.vehicleregistration.importcertificate.ImportCertificateMainScreenVM

object VehicleRegistrationImportCertificateScreenRoute  : NavigationCommand {

    private const val ROUTE = "VehicleRegistrationImportCertificateScreen"
    /**
     * The key is the route plus "extra", here "VehicleRegistrationImportCertificateScreenextra",
     * so each route's extra is stored under its own key.
     */
    private const val ARG_EXTRA = "${ROUTE}extra"

    override val destination = ROUTE

    fun navigateTo(navController: NavController, extra: VehicleRegistrationExtra) {
        // This must run before navigate, while the sending screen is still the current entry;
        // otherwise the value would not be on the entry the destination reads as previous.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addVehicleRegistrationImportCertificateScreenToNavGraph(
      navController: NavHostController,
    ) {
        composable(destination, arguments = arguments) {
            val currentNavController by rememberUpdatedState(navController)
            // navigateUp returns a Boolean, so the trailing Unit makes the lambda a () -> Unit.
            // Reading currentNavController picks up the latest controller across recompositions.
            val onClickBackButton = { currentNavController.navigateUp(); Unit }
            // The screen is not shown when no extra was passed by the previous entry
            val extra = getArgExtra(navController)?: return@composable
            ImportCertificateMainScreen(
                hiltViewModel<ImportCertificateMainScreenVM>(),
                navController,
                onClickBackButton,
                extra
            )
        }
    }

    private fun getArgExtra(navController: NavController): VehicleRegistrationExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack<VehicleRegistrationExtra?>(
            navController,
            ARG_EXTRA
        )
    }

}

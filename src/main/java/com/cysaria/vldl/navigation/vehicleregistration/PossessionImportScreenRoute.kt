/*
 * Registers the possession import destination and hands it a VehicleRegistrationExtra. navigateTo
 * stores the extra under ARG_EXTRA and then navigates to ROUTE. The destination's composable reads
 * the extra back through getArgExtra with the same key. It then passes the extra, a Hilt view
 * model, the controller and a back callback to PossessionImportScreen.
 */
package com.cysaria.vldl.navigation.vehicleregistration

import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.vehicleregistration.nonregistered.importcertificate.PossessionImportScreen
import com.cysaria.vldl.vehicleregistration.nonregistered.importcertificate.PossessionImportViewModel

object PossessionImportScreenRoute : NavigationCommand {
    private const val ROUTE = "PossessionImportScreen"
    /**
     * The key is the route plus a suffix, here "PossessionImportScreenextra", so this route's
     * extra does not share a key with other routes built the same way.
     */
    private const val ARG_EXTRA = ROUTE + "extra"

    override val destination: String = ROUTE

    fun navigateTo(navController: NavController, extra: VehicleRegistrationExtra) {
        // This must run before navigate: the value is stored while the calling screen is still the
        // current entry, which the new screen then reads back as the previous entry.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addPossessionImportScreenToNavGraph(navController: NavHostController) {
        composable(destination, arguments) {
            val currentNavController by rememberUpdatedState(navController)
            // navigateUp returns a Boolean, so Unit is added to make the callback return Unit; the
            // lambda is rebuilt only when the controller changes.
            val onClickBackButton = remember(currentNavController) { { currentNavController.navigateUp(); Unit } }
            // Nothing is shown when the previous screen passed no extra
            val extra = getArgExtra(navController) ?: return@composable
            // The view model is obtained only after the extra check passes, and it is scoped to
            // this destination's back stack entry.
            val eVM = hiltViewModel<PossessionImportViewModel>()
            PossessionImportScreen(
                eVM,
                navController,
                onClickBackButton,
                extra
            )
        }
    }

    /**
     * This reads with the same ARG_EXTRA key that navigateTo writes, so renaming the key on only
     * one side leaves the destination blank.
     */
    internal fun getArgExtra(navController: NavController) =
        NavControllerUtils.getValueFromPreviousBackStack<VehicleRegistrationExtra>(navController, ARG_EXTRA)
}

/*
 * Opens the service center selection step of vehicle registration and carries a
 * VehicleRegistrationExtra to it by the same back stack handoff. The caller's entry gets the extra
 * before navigation. The destination's composable then fetches it, obtains a SelectCenterViewModel
 * through Hilt, and renders SelectCenterScreen.
 */
package com.cysaria.vldl.navigation.vehicleregistration

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.utils.NavControllerUtils.getValueFromPreviousBackStack
import com.cysaria.common.utils.NavControllerUtils.setValueInCurrentBackStack
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.vehicleregistration.registrationsteps.selectcenter.SelectCenterScreen
import com.cysaria.vldl.vehicleregistration.registrationsteps.selectcenter.SelectCenterViewModel

object VehicleRegistrationSelectCenterScreenRoute : NavigationCommand {

    private const val ROUTE = "VehicleRegistrationSelectCenterScreen"
    /**
     * The key here is the route name followed by "extra". It is distinct from the payment route's
     * key, so both extras can sit on one entry.
     */
    private const val ARG_EXTRA = "${ROUTE}extra"
    override val destination: String = ROUTE


    fun navigateTo(
        navController: NavController,
        extra: VehicleRegistrationExtra
    ) {
        // The extra is saved while the caller is still the current entry. Navigating first would
        // attach it to the new screen, and the lookup would then miss it.
        navController.setValueInCurrentBackStack(
            key = ARG_EXTRA,
            value = extra
        )
        navController.navigate(route = destination)
    }


    internal fun NavGraphBuilder.addVehicleRegistrationSelectCenterScreenToNavGraph(
        navController: NavHostController
    ) {
        composable(
            route = destination,
            arguments = arguments
        ) {
            // A missing extra leaves this destination blank rather than failing.
            val extra = getArgExtra(navController) ?: return@composable

            // The view model is scoped to this destination's back stack entry, so it lasts as long
            // as that entry does.
            val model = hiltViewModel<SelectCenterViewModel>()
            SelectCenterScreen(model,navController,extra)

        }
    }

    // The extra is stored on the calling entry by navigateTo, so it is read from the previous entry.
    private fun getArgExtra(navController: NavController): VehicleRegistrationExtra? {
        return navController.getValueFromPreviousBackStack(ARG_EXTRA)
    }
}

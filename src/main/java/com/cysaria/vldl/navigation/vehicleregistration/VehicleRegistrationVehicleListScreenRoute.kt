/*
 * Adds the vehicle-list screen of vehicle registration to a navigation graph and hands it a
 * VehicleRegistrationExtra through back-stack values instead of route arguments. navigateTo stores
 * the extra and then navigates; the graph entry reads it back with getArgExtra, gets a Hilt
 * ViewModel and shows the screen.
 */
package com.cysaria.vldl.navigation.vehicleregistration

import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.vehicleregistration.vehiclelist.VehicleRegistrationVehicleListScreen
import com.cysaria.vldl.vehicleregistration.vehiclelist.VehicleRegistrationVehicleListVM

object VehicleRegistrationVehicleListScreenRoute : NavigationCommand {

    private const val ROUTE : String  = "VehicleRegistrationVehicleListScreen"
    /**
     * This is the route name plus "extra", giving "VehicleRegistrationVehicleListScreenextra"; the
     * writer and the reader must share this key.
     */
    private const val ARG_EXTRA   = ROUTE + "extra"

    override val destination :String
        get()  { return ROUTE}

    fun navigateTo(
        navController : NavController,
        extra : VehicleRegistrationExtra
    )
    {
        // The extra is stored before navigate, while the caller's entry is still current; that is
        // why getArgExtra reads from the previous entry once this screen is on top.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(destination)
    }

    fun getArgExtra(navController : NavController): VehicleRegistrationExtra?{
        // Returns null when nothing is stored under the key; a stored value of another type makes
        // the cast throw.
        return NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA) as VehicleRegistrationExtra?
    }

    //Extensions for NavGraphBuilder
    internal fun NavGraphBuilder.addVehicleRegistrationVehicleListScreenToNavGraph(
        navController : NavHostController,
    )
    {
        composable(
            route = destination,
            arguments = this@VehicleRegistrationVehicleListScreenRoute.arguments

        ) {

            // Lets the remembered back handler below call navigateUp on the newest controller
            // without rebuilding the lambda on each recomposition.
            val vehicleOwnershipNavController = rememberUpdatedState(navController)

            val onClickBackButton: () -> Unit = remember(vehicleOwnershipNavController) {
                {
                    vehicleOwnershipNavController.value.navigateUp()
                }
            }

            // With no extra the composable returns early, before the ViewModel is created, so the
            // destination stays blank.
            val extra = getArgExtra(navController)?:return@composable
            //Get the instance of the view mode
            val viewModel : VehicleRegistrationVehicleListVM = hiltViewModel(
                checkNotNull(LocalViewModelStoreOwner.current) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
            )

            //Invoke the screen
            VehicleRegistrationVehicleListScreen(
                viewModel = viewModel,
                navController = navController,
                onClickBackButton = onClickBackButton,
                vehicleRegistrationExtra = extra
            )
        }
    }

}

/*
 * Registers a navigation destination that shows MainPossessionScreen and hands it a
 * VehicleRegistrationExtra through back stack state instead of the route string. navigateTo stores
 * the extra under ARG_EXTRA and then navigates to ROUTE. The destination reads the extra back
 * through getArgExtra under the same key.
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
import com.cysaria.vldl.vehicleregistration.nonregistered.MainPossessionScreen
import com.cysaria.vldl.vehicleregistration.nonregistered.PossessionVM

object PossessionNonRegisteredMainScreenRoute: NavigationCommand {
    private const val ROUTE = "PossessionNonRegisteredMainScreen"

    override val destination: String
        get() = ROUTE

    private const val ARG_EXTRA = "PossessionNonRegisteredMainScreenextra"

    fun  navigateTo(navController: NavController, extra: VehicleRegistrationExtra){
        // The store has to happen before navigate, while the caller's entry is still current, so
        // that the destination can find it through getValueFromPreviousBackStack.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addPossessionNonRegisteredMainScreenToNavGraph(navController: NavHostController){
        composable(
            route = destination,
            arguments = arguments
        ) {
            // rememberUpdatedState makes the back lambda use the latest navController passed in
            // across recompositions.
            val currentNavController by rememberUpdatedState(navController)
            val onClickBackButton: () -> Unit = { currentNavController.navigateUp() }
            // If no extra is found, the composable returns early and draws nothing.
            val extra = getArgExtra(navController)?: return@composable
            val model: PossessionVM = hiltViewModel()
            MainPossessionScreen(model, navController, extra, onClickBackButton)
        }
    }
    private fun getArgExtra(navController: NavController): VehicleRegistrationExtra? {
        // A null result passes the nullable cast, but a stored value of any other type throws
        // ClassCastException.
        return NavControllerUtils.getValueFromPreviousBackStack(navController,
            ARG_EXTRA
        ) as VehicleRegistrationExtra?
    }

}

/*
 * Builds the same MainPossessionScreen destination with a PossessionVM as
 * PossessionNonRegisteredMainScreenRoute, but registers it under route "possessionOptionScreen"
 * and passes the extra under the key "extra". The caller puts the VehicleRegistrationExtra on its
 * own back stack entry in navigateTo, then navigates. The composable reads the extra back under
 * that key before it builds the screen.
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

object PossessionNonRegistredMainScreenRoute: NavigationCommand {
    private const val ROUTE = "possessionOptionScreen"

    override val destination: String
        get() = ROUTE

    private const val ARG_EXTRA = "extra"

    fun  navigateTo(navController: NavController, extra: VehicleRegistrationExtra){
        // Runs before navigate, so the value sits on the entry that becomes the previous one once
        // ROUTE is pushed.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addPossessionNonRegistredMainScreen(navController: NavHostController){
        composable(
            route = destination,
            arguments = arguments
        ) {
            // The back action reads navController through rememberUpdatedState, so a later
            // recomposition with a new controller is honoured.
            val currentNavController by rememberUpdatedState(navController)
            val onClickBackButton: () -> Unit = { currentNavController.navigateUp() }
            // Without a stored extra, nothing is rendered and no view model is created.
            val extra = getArgExtra(navController)?: return@composable
            val model: PossessionVM = hiltViewModel()
            MainPossessionScreen(model, navController, extra, onClickBackButton)
        }
    }
    private fun getArgExtra(navController: NavController): VehicleRegistrationExtra? {
        // The cast is nullable, so a missing value yields null, while a value of the wrong type
        // throws.
        return NavControllerUtils.getValueFromPreviousBackStack(navController,
            ARG_EXTRA
        ) as VehicleRegistrationExtra?
    }

}

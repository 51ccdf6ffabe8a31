/*
 * Registers and opens the rejected document screen, passing it a VehicleRegistrationExtra through
 * the back stack rather than through the route string. navigateTo stores the extra under ARG_EXTRA
 * on the current entry and then navigates to destination. When that destination is composed,
 * getArgExtra reads the same key from the previous back stack entry, which is the entry the caller
 * stored it on. The extra then goes, together with a Hilt-provided RejectedDocumentVM, into
 * RejectedDocumentScreen. The value must be stored before navigate is called, or it would not sit
 * on the entry that becomes previous.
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
import com.cysaria.vldl.vehicleregistration.rejectdocument.RejectedDocumentScreen
import com.cysaria.vldl.vehicleregistration.rejectdocument.RejectedDocumentVM

object RejectedDocumentScreenRoute : NavigationCommand {

    override val destination = ROUTE
    private const val ROUTE = "RejectedDocumentScreen"
    /**
     * The key is the route plus "extra", giving "RejectedDocumentScreenextra", so it stays
     * separate from other routes' keys.
     */
    private const val ARG_EXTRA = ROUTE + "extra"


    fun navigateTo(
        navController: NavController,
        extra: VehicleRegistrationExtra
    ) {
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(destination)
    }

    internal fun NavGraphBuilder.addRejectedDocumentScreenToNavGraph(
        navController: NavHostController
    ) {
        // When getArgExtra finds no extra, the content returns before creating the view model, so
        // nothing is drawn. The back lambda reads navController through rememberUpdatedState, so
        // it always uses the newest instance.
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


                val viewModel = hiltViewModel<RejectedDocumentVM>()

                RejectedDocumentScreen(
                    vm = viewModel,
                    navController = navController,
                    onClickBackButton = onClickBackButton,
                    vehicleRegistrationExtra = extra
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

/*
 * Registers the payment summary screen of the renew-or-reserve flow. The application reference
 * number is stored on the calling back stack entry before navigating. When the destination
 * composes, it reads the number back from its previous entry and passes it to PaymentSummaryScreen
 * as renewReserveArgument, with a view model scoped to the new entry.
 */
package com.cysaria.vldl.navigation.plates.managePlate

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.plates.managePlate.payment.PaymentSummaryScreen
import com.cysaria.vldl.plates.managePlate.payment.PaymentSummaryViewModel

object RenewReserveSummaryScreenRoute : NavigationCommand {
    private const val ROUTE = "manage_plate_renew_reserve_summary"
    /**
     * The key carries the route prefix, so it cannot be confused with reference numbers that other
     * routes store on the same entry.
     */
    private const val ARG_APPLICATION_REF_NO = "manage_plate_renew_reserve_summary_applicationRefNo"

    override val destination: String = ROUTE

    /**
     * The arguments are put on the current back stack entry before navigating; the screen reads them from
     * its previous entry.
     */
    fun navigateTo(navController: NavController, applicationRefNo: String) {
        // The write must precede navigate, because the destination looks on its previous entry,
        // which is the entry current at this moment.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_APPLICATION_REF_NO, applicationRefNo)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addRenewReserveSummaryScreenRouteToNavGraph(navController: NavHostController) {
        composable(route = destination) {
            val currentNavController by rememberUpdatedState(navController)
            // Without a reference number the destination stays blank, and no view model is
            // created.
            val applicationRefNo = NavControllerUtils.getValueFromPreviousBackStack<String>(currentNavController, ARG_APPLICATION_REF_NO) ?: return@composable
            val viewModel = hiltViewModel<PaymentSummaryViewModel>()
            PaymentSummaryScreen(navController = navController, viewModel = viewModel, renewReserveArgument = applicationRefNo)
        }
    }
}

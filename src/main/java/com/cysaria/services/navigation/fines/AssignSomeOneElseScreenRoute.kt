/*
 * Registers the screen for assigning black points to someone else, and navigates to it with a
 * typed extra. The extra travels through back stack state rather than route arguments. navigateTo
 * stores it on the caller's entry, and the destination reads it back from the previous entry.
 */
package com.cysaria.services.navigation.fines

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.services.fines.blackpoint.assign.pending.PendingWaitingApprovalBlackPointScreenExtra
import com.cysaria.services.fines.blackpoint.assign.someone.AssignSomeOneElseScreen
import com.cysaria.services.fines.blackpoint.assign.someone.AssignSomeOneElseScreenExtra

object AssignSomeOneElseScreenRoute: NavigationCommand {
    private const val ROUTE = "AssignSomeOneElseScreenRoute"

    private const val ARG_EXTRA = "${ROUTE}_extra"
    override val destination: String = ROUTE

    fun navigateTo(navController: NavController, extra:AssignSomeOneElseScreenExtra) {
        // The value must be stored before navigate, while the current entry is still the caller's;
        // once navigate runs, the current entry is the new screen.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    /**
     * Returns null when nothing is stored under the key; a stored value of another type makes the
     * cast throw.
     */
    private fun getArg(navController: NavController): AssignSomeOneElseScreenExtra? =
        NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA) as AssignSomeOneElseScreenExtra?

    internal fun NavGraphBuilder.addAssignSomeOneElseScreenToNavGraph(navController: NavHostController) {
        composable(
            route = destination,
            arguments = arguments
        ) { backStackEntry ->
            val currentNavController by rememberUpdatedState(newValue = navController)
            val onClickBackButton: () -> Unit = { currentNavController.navigateUp() }

            // Without an extra, the destination shows no screen.
            val extra = getArg (currentNavController) ?: return@composable

            // The next button opens the pending approval screen. Its extra combines the reference
            // number and black point total from this screen's extra with the driver name from the
            // response and the licence number the user entered.
            AssignSomeOneElseScreen(
                extra = extra,
                onClickBackButton = onClickBackButton,
                onClickNextButton = {response, drivingLicenseNumber ->
                    PendingWaitingApprovalBlackPointScreenRoute.navigateTo(
                        navController,
                        PendingWaitingApprovalBlackPointScreenExtra(
                            applicationRefNo = extra.appReferenceNo,
                            driverName = response.driverName,
                            blackPoints = extra.totalBlackPoint ,
                            driverLicense = drivingLicenseNumber
                        )
                    )
                }
            )
        }
    }
}

/*
 * Registers the payment-result destination and hands it its extra, the same way as the
 * payment-methods route. navigateTo stores the extra under ARG_EXTRA and navigates, and the
 * registered composable reads it back. Done leaves the flow through the service main screen route.
 */
package com.cysaria.vldl.navigation.transferringDrivingProfile

import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.transferringDrivingProfile.payment.result.TransferringDrivingProfilePaymentResultScreen

object TransferringDrivingProfilePaymentResultScreenRoute:
    NavigationCommand {
    private const val ARG_EXTRA = "TransferringDrivingProfilePaymentResultScreen_extra"
    private const val ROUTE = "TransferringDrivingProfilePaymentResultScreen"

    override val destination = ROUTE

    fun navigateTo(navController: NavController, extra: TransferringDrivingProfilePaymentResultScreenExtra) {
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addTransferringDrivingProfilePaymentResultScreenToNavGraph(
        navController: NavHostController
    ) {
        composable(
            destination,
        ) {
            val currentNavController by rememberUpdatedState(navController)
            // Done calls popBackStackToInclusive on the service main screen route instead of
            // navigateUp, so it does not just return to the previous screen.
            val onDoneClicked: () -> Unit = remember(currentNavController) {
                {
                    TransferringDrivingProfileServiceMainScreenRoute.popBackStackToInclusive(currentNavController)
                }
            }

            // Without a stored extra, the destination renders nothing.
            val extra = getExtraArg(currentNavController) ?: return@composable
            // Unlike the methods screen, this screen receives the controller itself as well as the
            // done callback.
            TransferringDrivingProfilePaymentResultScreen(
                navController = currentNavController,
                extra = extra,
                onDoneClicked = onDoneClicked,
            )
        }
    }

    /**
     * Returns null when nothing is stored under ARG_EXTRA; a value of another type makes the cast
     * throw.
     */
    private fun getExtraArg(navController: NavController) = NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA) as TransferringDrivingProfilePaymentResultScreenExtra?
}

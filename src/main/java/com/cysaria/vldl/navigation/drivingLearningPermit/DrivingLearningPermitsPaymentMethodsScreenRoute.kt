/*
 * Registers the payment-methods screen as a Compose navigation destination and offers a helper to
 * navigate to it. Inside the destination, back and next callbacks read the latest NavController,
 * and a shared view model supplies the payment summary and guest auth. The chosen payment method
 * is stored on that view model before the app moves on to the payment web view route.
 */
package com.cysaria.vldl.navigation.drivingLearningPermit

import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.learningPermits.main.DrivingLearningPermitsSharedViewModel
import com.cysaria.vldl.learningPermits.payment.methods.DrivingLearningPermitsPaymentMethodsScreen

object DrivingLearningPermitsPaymentMethodsScreenRoute : NavigationCommand {
    override val destination = "DrivingLearningPermits_payment_methods_screen"
    /**
     * Holds the same string as destination; navigateTo uses ROUTE, so the two must stay equal or
     * navigation would target an unregistered route.
     */
    private const val ROUTE = "DrivingLearningPermits_payment_methods_screen"

    fun navigateTo(navController: NavController) {
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addDrivingLearningPermitsPaymentMethodsScreenToNavGraph(navController: NavHostController) {
        composable(destination, arguments) { backStackEntry ->
            val navControllerUpdatedState = rememberUpdatedState(navController)
            // Keyed on the state holder, so the lambda stays stable across recompositions while
            // still calling whichever controller is current when clicked.
            val onClickBackButton: () -> Unit = remember(navControllerUpdatedState) {
                {
                    navControllerUpdatedState.value.navigateUp()
                }
            }

            val navigateNext: () -> Unit = remember(navControllerUpdatedState) {
                {
                    DrivingLearningPermitsPaymentWebViewScreenRoute.navigateTo(navControllerUpdatedState.value)
                }
            }

            // Shared view model scoped to the parent navigation graph, falling back to the current owner
            val sharedDrivingLearningPermitsViewModel = with(NavControllerUtils) {
                backStackEntry.sharedViewModel<DrivingLearningPermitsSharedViewModel>(navControllerUpdatedState.value)
            }

            // With no payment summary on the shared view model, the destination returns early and
            // draws nothing.
            val paymentSummaryData = sharedDrivingLearningPermitsViewModel.paymentSummaryData ?: return@composable

            // The selection is saved before navigateNext runs, so it is already on the shared view
            // model when the web view route is pushed.
            DrivingLearningPermitsPaymentMethodsScreen(
                paymentSummaryData = paymentSummaryData,
                guestLicensingAuth = sharedDrivingLearningPermitsViewModel.guestLicensingAuth,
                onClickBackButton = onClickBackButton,
                onClickNextButton = {
                    sharedDrivingLearningPermitsViewModel.setDrivingLearningPermitsPaymentMethodsData(it)
                    navigateNext()
                }
            )
        }
    }
}

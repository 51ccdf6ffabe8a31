/*
 * Registers the payment web view destination in a navigation graph and gives callers a helper to
 * navigate to it. The composable gets the shared view model, scoped to the parent graph's back
 * stack entry when one is found. It draws the web view screen only when both the payment summary
 * and payment methods are already set. When the next button is pressed, it stores the web view
 * result in that view model and then opens the payment result route.
 */
package com.cysaria.vldl.navigation.drivingLearningPermit

import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.learningPermits.main.DrivingLearningPermitsSharedViewModel
import com.cysaria.vldl.learningPermits.payment.webview.DrivingLearningPermitsPaymentWebViewScreen

internal object DrivingLearningPermitsPaymentWebViewScreenRoute : NavigationCommand {

    /**
     * The same plain route string is used both to register the destination and to navigate to it.
     */
    private const val ROUTE = "DrivingLearningPermits_payment_webview_screen"
    override val destination = ROUTE

    fun navigateTo(navController: NavController) {
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addDrivingLearningPermitsPaymentWebViewScreenToNavGraph(navController: NavHostController) {
        composable(
            route = destination,
            arguments = arguments,
        ) { entry ->
            val currentNavController = rememberUpdatedState(newValue = navController)
            // The key is the State holder, which keeps the same identity across recompositions, so
            // the lambda is built once and reads the newest controller only when it is called.
            val navigateNext: () -> Unit = remember(key1 = currentNavController) {
                { DrivingLearningPermitsPaymentResultScreenRoute.navigateTo(currentNavController.value) }
            }
            val controller = currentNavController.value
            // Scope the view model to the parent graph's back stack entry when it is available
            val sharedViewModel = entry.destination.parent?.route?.let { parentRoute ->
                val parentEntry = remember(controller) {
                    // getBackStackEntry throws when no entry with that route is on the back stack,
                    // so the catch turns that into null and the code falls back to the unscoped
                    // view model.
                    try {
                        controller.getBackStackEntry(parentRoute)
                    } catch (e: Exception) {
                        null
                    }
                }
                if (parentEntry != null) {
                    hiltViewModel<DrivingLearningPermitsSharedViewModel>(
                        viewModelStoreOwner = parentEntry,
                    )
                } else {
                    hiltViewModel<DrivingLearningPermitsSharedViewModel>()
                }
            } ?: hiltViewModel<DrivingLearningPermitsSharedViewModel>()

            with(receiver = sharedViewModel) {
                // If either value is still null, the destination draws nothing in this
                // composition.
                val paymentSummary = paymentSummaryData ?: return@composable
                val paymentMethodRequest = paymentMethodsData ?: return@composable
                // The result is stored before navigateNext runs, so it is already in the view
                // model when the result route is opened.
                DrivingLearningPermitsPaymentWebViewScreen(
                    paymentSummaryData = paymentSummary,
                    paymentMethodsData = paymentMethodRequest,
                    guestLicensingAuth = guestLicensingAuth,
                    onClickNextButton = {
                        setDrivingLearningPermitsPaymentWebViewData(it)
                        navigateNext()
                    },
                )
            }
        }
    }
}

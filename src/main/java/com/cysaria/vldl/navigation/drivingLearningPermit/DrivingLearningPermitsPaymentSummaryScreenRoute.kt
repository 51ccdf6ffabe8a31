/*
 * Defines the navigation route for the learning-permit payment summary screen and its composable
 * destination. A caller passes an extra object through the saved state of back stack entries,
 * rather than through the route string. The destination reads that extra back and composes nothing
 * without it. It then resets a shared view model, seeds it with licensing auth data and hands the
 * chosen summary to it before moving on to the payment methods route.
 */
package com.cysaria.vldl.navigation.drivingLearningPermit

import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.learningPermits.main.DrivingLearningPermitsSharedViewModel
import com.cysaria.vldl.learningPermits.paymentSummary.DrivingLearningPermitsPaymentSummaryScreen

object DrivingLearningPermitsPaymentSummaryScreenRoute : NavigationCommand {

    private const val ROUTE = "DrivingLearningPermits_payment_summary_screen"
    /**
     * Single key used by both navigateTo when writing and getArg when reading, so the two must
     * stay in sync.
     */
    private const val ARG_EXTRA = "${ROUTE}extra"

    override val destination: String = ROUTE

    fun navigateTo(navController: NavController, extra: DrivingLearningPermitsPaymentSummaryScreenExtra) {
        with(NavControllerUtils) {
            // Written on the entry that is current before navigating, which becomes the previous
            // entry once this destination opens; it must happen before navigate.
            navController.setValueInCurrentBackStack(ARG_EXTRA, extra)
        }
        navController.navigate(destination)
    }

    internal fun NavGraphBuilder.addDrivingLearningPermitsPaymentSummaryScreenToNavGraph(navController: NavHostController) {
        composable(destination, arguments) {
            // Keeps the lambdas below calling the latest controller across recompositions.
            val currentNavController by rememberUpdatedState(navController)

            val onClickBackButton: () -> Unit = remember(currentNavController) {
                { currentNavController.navigateUp() }
            }

            val navigateNext = remember(currentNavController) {
                {
                    DrivingLearningPermitsPaymentMethodsScreenRoute.navigateTo(currentNavController)
                }
            }

            // Without the extra the destination renders nothing.
            val args = getArg(currentNavController) ?: return@composable

            // Null when the destination has no parent graph route, which selects a view model
            // scoped to this entry instead.
            val sharedViewModelNavBackStackEntry = remember(it) {
                it.destination.parent?.route
            }

            // Scope the shared view model to the parent graph's back stack entry when it exists
            val sharedViewModel = sharedViewModelNavBackStackEntry?.let { sharedRoute ->
                val sharedVmBackStackEntry = remember(currentNavController) {
                    // getBackStackEntry throws when the route is not on the back stack; that case
                    // falls back to this entry's scope.
                    try {
                        currentNavController.getBackStackEntry(sharedRoute)
                    } catch (e: Exception) {
                        null
                    }
                }
                sharedVmBackStackEntry?.let {
                    hiltViewModel<DrivingLearningPermitsSharedViewModel>(
                        sharedVmBackStackEntry,
                    )
                } ?: hiltViewModel<DrivingLearningPermitsSharedViewModel>()
            } ?: hiltViewModel<DrivingLearningPermitsSharedViewModel>()

            // Clears earlier shared data first, then stores this visit's auth data, once per
            // composition of the destination.
            LaunchedEffectOneTime(Unit) {
                sharedViewModel.resetData()
                sharedViewModel.updateLicensingAuthData(args.guestLicensingAuth)
            }

            // Next saves the summary into the shared view model before navigating, so the
            // following screen can read it.
            DrivingLearningPermitsPaymentSummaryScreen(
                data = args.data,
                onClickBackButton = onClickBackButton,
                onClickNextButton = {
                    sharedViewModel.setDrivingLearningPermitsPaymentSummaryData(it)
                    navigateNext()
                },
            )
        }
    }

    private fun getArg(navController: NavController) = with(NavControllerUtils) {
        navController.getValueFromPreviousBackStack<DrivingLearningPermitsPaymentSummaryScreenExtra?>(
            ARG_EXTRA,
        )
    }
}

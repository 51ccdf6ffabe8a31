/*
 * Registers the learning-permits payment result destination and navigates to it, passing data from
 * caller to screen through one slot on this object. navigateToPendingResultScreen fills tempData
 * before navigating. When the destination composes, it copies that slot into the shared view model
 * and clears it, so the slot must be filled before composition. The screen then reads all its
 * inputs from the shared view model and draws only when web view data is present.
 */
package com.cysaria.vldl.navigation.drivingLearningPermit

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.learningPermits.main.DrivingLearningPermitsSharedViewModel
import com.cysaria.vldl.learningPermits.payment.result.DrivingLearningPermitsPaymentResultScreen

/**
 * The route string has no path arguments, so data reaches the screen through tempData and the
 * shared view model rather than through the route.
 */
object DrivingLearningPermitsPaymentResultScreenRoute : NavigationCommand {
    override val destination: String
        get() = ROUTE

    private const val ROUTE = "DrivingLearningPermits_payment_result_screen"

    // Handed over to the shared view model when the result screen is composed, then cleared
    internal var tempData: TempData? = null

    fun navigateTo(navController: NavController) {
        navController.navigate(ROUTE)
    }

    fun navigateToPendingResultScreen(
        navController: NavController,
        rtaPaymentReference: String?,
        resultStatusMessage: String?,
    ) {
        // Set before navigate so the slot is filled when the destination composes; a second call
        // before that overwrites the first value.
        tempData =
            TempData(
                PaymentResultStatus.PENDING,
                resultStatusMessage,
                rtaPaymentReference,
            )
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addDrivingLearningPermitsPaymentResultScreenToNavGraph(
        navController: NavHostController,
    ) {
        composable(destination, arguments) { backStackEntry ->
            val currentNavController by rememberUpdatedState(navController)

            // Done leaves through DrivingLearningPermitsMainScreenRoute.popBackStackToInclusive,
            // so the main route's back-stack handling decides where the user lands.
            val popUpTo = {
                DrivingLearningPermitsMainScreenRoute.popBackStackToInclusive(currentNavController, true)
            }

            val sharedViewModel =
                with(NavControllerUtils) { backStackEntry.sharedViewModel<DrivingLearningPermitsSharedViewModel>(
                    navController = currentNavController,
                ) }

            tempData?.let {
                sharedViewModel.setDrivingLearningPermitsPaymentSummaryData(it.paymentSummaryData)
                sharedViewModel.setDrivingLearningPermitsPaymentWebViewData(it.paymentWebViewData)
                // Clearing makes the transfer one-shot: later recompositions skip this block and
                // rely on what the view model already holds.
                tempData = null
            }

            val guestLicensingAuth = sharedViewModel.guestLicensingAuth
            val paymentSummaryData = sharedViewModel.paymentSummaryData
            val paymentMethodData = sharedViewModel.paymentMethodsData
            val paymentWebData = sharedViewModel.paymentWebViewData

            // Without web view data this entry composes nothing.
            if (paymentWebData == null) return@composable
            DrivingLearningPermitsPaymentResultScreen(
                guestLicensingAuth = guestLicensingAuth,
                paymentSummaryData = paymentSummaryData,
                paymentMethodsData = paymentMethodData,
                paymentWebViewData = paymentWebData,
                onDoneClicked = popUpTo,
            )
        }
    }
}

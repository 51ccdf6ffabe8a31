/*
 * Registers the review summary screen for moving a learning file to another emirate, and passes
 * its extra object to it through the back stack. navigateTo stores the extra under a key made from
 * the route and then navigates. The destination reads that key back from the entry before it, so
 * callers must use navigateTo rather than the bare route. The screen's back action is navigateUp,
 * and its next action opens the payment result route with the extra's destinationEmirate.
 */
package com.cysaria.vldl.navigation.transferringDrivingProfile

import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.transferringDrivingProfile.reviewSummary.learningFile.TransferringLearningFileToEmiratesReviewSummaryScreen
import com.cysaria.vldl.transferringDrivingProfile.reviewSummary.learningFile.TransferringLearningFileToEmiratesReviewSummaryScreenExtra

object TransferringLearningFileToEmiratesReviewSummaryScreenRoute: NavigationCommand {
    private const val ROUTE = "TransferringLearningFileToEmiratesReviewSummaryScreen"
    override val destination: String = ROUTE
    /**
     * Each route gets its own key, here
     * "TransferringLearningFileToEmiratesReviewSummaryScreen_extra", so extras for different
     * screens on the back stack do not share a key.
     */
    private const val ARG_EXTRA = "${ROUTE}_extra"
    fun navigateTo(navController: NavController, extra: TransferringLearningFileToEmiratesReviewSummaryScreenExtra) {
        // The extra is stored before navigate, so it lands on the entry that is current now; after
        // navigating, that entry sits below the new screen, which is where getExtraArg looks.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(route = ROUTE)
    }

    internal fun NavGraphBuilder.addTransferringLearningFileToEmiratesReviewSummaryScreenToNavGraph(
        navController: NavHostController
    ) {
        composable(
            route = destination,
        ) { backStackEntry ->
            val currentNavController by rememberUpdatedState(navController)

            val onClickBackButton: () -> Unit = remember(currentNavController) {
                {
                    currentNavController.navigateUp()
                }
            }
            // Goes straight to the payment result screen with SUCCESS status, passing the chosen
            // emirate as the selected other emirate.
            val onClickNextButton: (String) -> Unit = { destinationEmirate ->
                TransferringDrivingProfilePaymentResultScreenRoute.navigateTo(navController, extra = TransferringDrivingProfilePaymentResultScreenExtra.TransferringLearningFileToOtherEmirateExtra(
                    paymentResultStatus = PaymentResultStatus.SUCCESS,
                    selectedOtherEmirate = destinationEmirate,
                ))
            }

            // If no extra was stored, the destination returns early and composes nothing.
            val extra = getExtraArg(currentNavController) ?: return@composable
            // Turns the String callback into the no-argument callback the screen expects by
            // binding the extra's destinationEmirate.
            val onClickNext: () -> Unit = remember(onClickNextButton, extra) {
                { onClickNextButton.invoke(extra.destinationEmirate) }
            }
            TransferringLearningFileToEmiratesReviewSummaryScreen(
                onClickBackButton = onClickBackButton,
                onClickNextButton = onClickNext,
                extra = extra
            )
        }
    }

    private fun getExtraArg(navController: NavController) : TransferringLearningFileToEmiratesReviewSummaryScreenExtra? {
        // The nullable cast turns a missing value into null, but a value of another type would
        // throw ClassCastException.
        return NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA)
                as TransferringLearningFileToEmiratesReviewSummaryScreenExtra?
    }
}

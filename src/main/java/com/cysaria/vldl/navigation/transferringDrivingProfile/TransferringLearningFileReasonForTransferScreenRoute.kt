/*
 * Registers the reason-for-transfer screen and passes it a typed extra object by way of the back
 * stack rather than the route string. navigateTo stores the extra under ARG_EXTRA through
 * setValueInCurrentBackStack and then navigates, and the composable reads it back with
 * getValueFromPreviousBackStack under the same key. Because of this, the screen has to be opened
 * through navigateTo, since a plain navigate to the destination leaves nothing to read.
 */
package com.cysaria.vldl.navigation.transferringDrivingProfile

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.transferringDrivingProfile.reasonForTransfer.TransferringLearningFileReasonForTransferScreen
import com.cysaria.vldl.transferringDrivingProfile.reasonForTransfer.TransferringLearningFileReasonForTransferScreenExtra

object TransferringLearningFileReasonForTransferScreenRoute : NavigationCommand {

    private const val ROUTE = "TransferringLearningFileReasonForTransferScreen"
    override val destination: String
        get() = ROUTE

    fun navigateTo(
        navController: NavController,
        extra: TransferringLearningFileReasonForTransferScreenExtra,
    ) {
        // Runs before navigate so the value goes to the caller's entry, which the new screen later
        // reads as its previous entry.
        NavControllerUtils.setValueInCurrentBackStack(
            navController = navController,
            key = ARG_EXTRA,
            value = extra
        )
        // The route carries no arguments, so the extra travels only through the back stack.
        navController.navigate(destination)
    }

    internal fun NavGraphBuilder.addTransferringLearningFileReasonForTransferScreenToNavGraph(
        navController: NavHostController
    ) {
        this.composable(destination) {
            // Lets the lambdas below use the latest controller passed in after recompositions.
            val currentNavController by rememberUpdatedState(navController)
            val onClickBackButton: () -> Unit = {
                currentNavController.navigateUp()
            }
            // Returns without drawing anything when no extra is found, for example when the
            // destination was reached without navigateTo.
            val extra = getExtraArg(currentNavController) ?: return@composable
            TransferringLearningFileReasonForTransferScreen(
                navController = currentNavController,
                extra = extra,
                onClickBackButton = onClickBackButton
            )
        }
    }

    /**
     * Prefixed with the screen name so it does not clash with keys from other screens on the same
     * entry.
     */
    private const val ARG_EXTRA =
        "TransferringLearningFileReasonForTransferScreen_extra"

    /**
     * The nullable cast lets a missing value through as null, but a value of another type under
     * this key throws ClassCastException.
     */
    private fun getExtraArg(navController: NavController): TransferringLearningFileReasonForTransferScreenExtra? =
        NavControllerUtils.getValueFromPreviousBackStack(
            navController = navController,
            key = ARG_EXTRA,
        ) as TransferringLearningFileReasonForTransferScreenExtra?
}

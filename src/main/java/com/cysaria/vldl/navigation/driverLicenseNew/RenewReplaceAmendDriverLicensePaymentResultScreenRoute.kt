/*
 * Registers the payment result screen as a navigation destination and opens it with a typed extra.
 * navigateTo stores the extra under ARG_EXTRA and then navigates to ROUTE. The composable added by
 * the graph extension reads that value back through getExtraArg and shows the screen only when a
 * value is found.
 */
package com.cysaria.vldl.navigation.driverLicenseNew

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.payment.paymentResult.RenewReplaceAmendDriverLicensePaymentResultScreen
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.payment.paymentResult.RenewReplaceAmendDriverLicensePaymentResultScreenExtra

object RenewReplaceAmendDriverLicensePaymentResultScreenRoute : NavigationCommand {

    private const val ROUTE = "RenewReplaceAmendDriverLicensePaymentResultScreenRoute"

    /**
     * Built from ROUTE, so the key is
     * "RenewReplaceAmendDriverLicensePaymentResultScreenRoute_extra" and differs from other route
     * keys built the same way.
     */
    private const val ARG_EXTRA = "${ROUTE}_extra"

    override val destination: String = ROUTE

    fun navigateTo(
        navController: NavController,
        extra: RenewReplaceAmendDriverLicensePaymentResultScreenExtra
    ) {
        // Runs before navigate and uses the same key that getExtraArg later reads, so the value is
        // already set when the destination looks for it.
        NavControllerUtils.setValueInCurrentBackStack(
            navController,
            ARG_EXTRA,
            extra
        )

        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addRenewReplaceAmendDriverLicensePaymentResultScreenToNavGraph(
        navController: NavHostController,
    ) {
        composable(
            route = destination,
        ) {
            // Keeps the latest controller available to the Done lambda across recompositions.
            val currentNavController by rememberUpdatedState(navController)
            val onBackButtonClick = { NavControllerUtils.popBackStackOfParent(currentNavController) }
            // When no extra is found, nothing is drawn for this route.
            getExtraArg(currentNavController)?.let {
                RenewReplaceAmendDriverLicensePaymentResultScreen(
                    extra = it,
                    navController = currentNavController,
                    onDoneClicked = onBackButtonClick
                )
            }
        }
    }

    private fun getExtraArg(navController: NavController): RenewReplaceAmendDriverLicensePaymentResultScreenExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack(
            navController = navController,
            key = ARG_EXTRA
        )
    }
}

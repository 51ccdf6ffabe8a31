/*
 * Registers the review-and-signature step of cancelling a vehicle registration as a Compose
 * destination, using the same hand-off as the plate selection route. navigateTo stores the extra
 * on the caller's back stack entry and then navigates, so getExtraArg finds it on the previous
 * entry once this screen is on top. The next action always forwards the extra to
 * PaymentSummaryViewScreenRoute.
 */
package com.cysaria.vldl.navigation.cancel_vehicle_registration

import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationMainScreenNavRoute
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.cancel_vehicle_registration.reviewAndSignatureStep2.ReviewAndSignatureScreenView

object ReviewAndSignatureScreenRoute: CancelVehicleRegistrationMainScreenNavRoute {
    private const val ROUTE = "review_and_signature_for_cancel_registration"
    private const val ARG_EXTRA = "review_and_signature_for_cancel_registration_extra"
    override val destination: String
        get() = ROUTE

    override fun navigateTo(
        navController: NavController,
        extra: CancelVehicleRegistrationScreenExtra
    ) {
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addReviewAndSignatureForCancelRegistrationToNavGraph(
        navController: NavHostController
    ) {
        composable(
            route = destination,
            arguments = arguments
        ) { navBackStackEntry ->
            val currentNavController by rememberUpdatedState(navController)

            // rememberUpdatedState above keeps the latest controller, and keying remember on it
            // rebuilds this callback only when that controller changes.
            val onClickNextButton = remember(currentNavController) {
                { data: CancelVehicleRegistrationScreenExtra ->
                    PaymentSummaryViewScreenRoute.navigateTo(currentNavController, data)
                }
            }
            val extra = getExtraArg(currentNavController)
            // When the previous back stack entry holds nothing under ARG_EXTRA, the screen stays
            // empty.
            if (extra != null) {
                ReviewAndSignatureScreenView(
                    onClickNextButton=onClickNextButton,
                    extra = extra,
                    navController = currentNavController
                )
            }
        }
    }

    /**
     * Reads from the previous entry, not the current one, because navigateTo wrote the value
     * before this destination was pushed.
     */
    internal fun getExtraArg(navController: NavController): CancelVehicleRegistrationScreenExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA)
    }
}

/*
 * Registers the payment web view destination of the plate replacement flow and links it to the
 * screens around it. navigateTo stores a PlateReplacementPaymentMethodScreenRouteExtra on the back
 * stack under a route-specific key, then navigates. The composable reads the extra back and hands
 * it to PlateReplacementPaymentWebViewScreen. A finished payment copies its result status into the
 * extra, and the journey type then picks the next screen. Cancelling goes back to service details.
 */
package com.cysaria.vldl.navigation.plates.vehiclePlateReplacement

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.plates.vehiclePlateReplacement.payment.webview.PlateReplacementPaymentWebViewScreen

object PlateReplacementPaymentWebViewScreenRoute : NavigationCommand {
    override val destination: String
        get() = ROUTE

    private const val ROUTE = "PlateReplacementPaymentWebViewScreenRoute"
    /**
     * Built from the route name, so this key differs from the success screen's key.
     */
    private const val EXTRA = "${ROUTE}_extra"

    fun navigateTo(
        navController: NavController,
        extra: PlateReplacementPaymentMethodScreenRouteExtra,
    ) {
        // The value is stored while the screen being left is still the current entry. getExtraArg
        // later looks for it on the previous entry, so it must be set before navigate.
        NavControllerUtils.setValueInCurrentBackStack(navController, EXTRA, extra)
        navController.navigate(destination)
    }

    internal fun NavGraphBuilder.addPlateReplacementPaymentWebViewScreenRouteToNavGraph(
        navController: NavHostController,
    ) {
        composable(
            route = destination,
            arguments = arguments,
        ) {
            // If no extra is found, the destination draws nothing.
            val extra = getExtraArg(navController) ?: return@composable
            PlateReplacementPaymentWebViewScreen(
                extra = extra,
                moveToNextStep = { result ->
                    val successExtra = extra.copy(paymentResultStatus = result)
                    navigateToNextStep(successExtra, navController)
                },
                onCancelPaymentSuccessResultState = {
                    navController.navigate(ServicesDirection.serviceDetails.destination) {
                        // With inclusive set, the existing service details entry and everything
                        // above it are removed. The user lands on a single new copy, and back does
                        // not lead into the payment flow.
                        popUpTo(ServicesDirection.serviceDetails.destination) {
                            inclusive = true
                        }
                    }
                },
            )
        }
    }

    private fun getExtraArg(navController: NavController): PlateReplacementPaymentMethodScreenRouteExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack(navController, EXTRA) as PlateReplacementPaymentMethodScreenRouteExtra?
    }

    private fun navigateToNextStep(
        extra: PlateReplacementPaymentMethodScreenRouteExtra,
        navController: NavController,
    ) {
        // The three plate replacement journey types open the success screen. Types that reach the
        // else branch stay on this screen.
        when (extra.journeyType) {
            PlateManagementJourneyType.REPLACE_OR_LOST_PLATE,
            PlateManagementJourneyType.ADD_THIRD_PLATE_NUMBER,
            PlateManagementJourneyType.CHANGE_PLATE_NUMBER,
            -> {
                navigateToPlateReplacementSuccessResultScreen(extra, navController)
            }

            PlateManagementJourneyType.DAMAGE_PLATE_SINGLE_DOUBLE_OLD_PLATE -> {
                TODO()
            }

            else -> {}
        }
    }

    private fun navigateToPlateReplacementSuccessResultScreen(
        extra: PlateReplacementPaymentMethodScreenRouteExtra,
        navController: NavController,
    ) {
        PlateReplacementSuccessResultScreenRoute.navigateTo(navController, extra)
    }
}

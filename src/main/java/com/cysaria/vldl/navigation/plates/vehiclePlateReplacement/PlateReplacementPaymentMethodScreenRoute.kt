/*
 * Registers the payment method screen of the plate replacement flow and passes its extra through
 * back stack state. navigateTo stores the extra under ARG_EXTRA and then navigates. The graph
 * entry reads the extra once with getExtraArg and passes it to
 * PlateReplacementPaymentMethodsScreen. When the user continues, the chosen payment data are
 * copied into the extra and sent on to the web view route.
 */
package com.cysaria.vldl.navigation.plates.vehiclePlateReplacement

import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.plates.vehiclePlateReplacement.payment.PlateReplacementPaymentMethodsScreen

object PlateReplacementPaymentMethodScreenRoute : NavigationCommand {

    private const val ROUTE = "PlateReplacementPaymentMethodScreenRoute"

    /**
     * This resolves to "PlateReplacementPaymentMethodScreenRoute_extra", the key that navigateTo
     * and getExtraArg share.
     */
    private const val ARG_EXTRA = "${ROUTE}_extra"

    override val destination = ROUTE

    fun navigateTo(
        navController: NavController,
        extra: PlateReplacementPaymentMethodScreenRouteExtra
    ) {

        // This must run before navigate, because the destination reads the value from its previous
        // back stack entry.
        NavControllerUtils.setValueInCurrentBackStack(
            navController = navController,
            key = ARG_EXTRA,
            value = extra
        )

        with(navController) {
            navigate(PlateReplacementPaymentMethodScreenRoute.destination)
        }
    }

    internal fun NavGraphBuilder.addPlateReplacementPaymentMethodScreenRouteToNavGraph(
        navController: NavHostController
    ) {
        composable(
            destination, arguments
        ) {
            // The extra is remembered, so recompositions keep the value read on first composition;
            // if it is null, the screen is not drawn.
            val extra = remember {
                getExtraArg(navController)
            } ?: return@composable

            // The next button keeps every other field of extra and replaces only paymentMethod,
            // paymentWebViewUrl and spTRN with values from the selected option.
            PlateReplacementPaymentMethodsScreen(
                extra = extra,
                navController = navController,
                onClickNextButton = {
                    PlateReplacementPaymentWebViewScreenRoute.navigateTo(
                        navController = navController,
                        extra = extra.copy(
                            paymentMethod = it.paymentMethod,
                            paymentWebViewUrl = it.webViewUrl,
                            spTRN = it.spTRN
                        )
                    )
                }
            )
        }
    }

    private fun getExtraArg(navController: NavController): PlateReplacementPaymentMethodScreenRouteExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack(
            navController,
            key = ARG_EXTRA,
        )
    }
}

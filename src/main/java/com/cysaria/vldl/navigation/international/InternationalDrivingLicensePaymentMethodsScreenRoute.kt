/*
 * Registers the payment-methods screen as a navigation destination and hands its
 * InternationalDrivingLicensePaymentMethodsExtra over through back-stack state instead of route
 * arguments. navigateTo stores the extra under ARG_EXTRA and then navigates. The composable added
 * by addInternationalDrivingLicensePaymentMethodsScreenToNavGraph reads the extra back by the same
 * key and spreads its fields into the screen. That graph entry has to exist before navigateTo
 * runs, because Navigation rejects unknown destinations.
 */
package com.cysaria.vldl.navigation.international

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.international_driver_license.payment.InternationalDrivingLicensePaymentMethodsScreen

object InternationalDrivingLicensePaymentMethodsScreenRoute : NavigationCommand {

    /**
     * This can read ROUTE even though ROUTE is declared below it, because const val values are
     * inlined at compile time.
     */
    override val destination: String = ROUTE

    private const val ROUTE = "international_driving_license_payment_methods_screen"

    /**
     * Evaluates to "international_driving_license_payment_methods_screen_arg_extra", which scopes
     * the key to this route.
     */
    private const val ARG_EXTRA = "${ROUTE}_arg_extra"

    fun navigateTo(
        navController: NavController,
        extra: InternationalDrivingLicensePaymentMethodsExtra
    ) {
        // Runs before navigate, so the value is stored while the caller's entry is still current.
        // The screen side looks it up through the previous entry with the same key.
        NavControllerUtils.setValueInCurrentBackStack(
            navController = navController,
            key = ARG_EXTRA,
            value = extra
        )
        navController.navigate(destination)
    }

    internal fun addInternationalDrivingLicensePaymentMethodsScreenToNavGraph(
        navGraphBuilder: NavGraphBuilder,
        navController: NavHostController
    ) {
        navGraphBuilder.composable(
            destination,
        ) {
            // Nothing is shown when no extra was passed along
            val extra = getArgExtra(navController) ?: return@composable
            // Some names change on the way in: transactionJson becomes paymentResponse and
            // addressDetailsJson becomes addressDetailsData.
            InternationalDrivingLicensePaymentMethodsScreen(
                navController = navController,
                auth = extra.guestLicensingAuth,
                paymentResponse = extra.transactionJson,
                centerCode = extra.centerCode,
                addressDetailsData = extra.addressDetailsJson,
                expectedDelivery = extra.expectedDelivery,
                email = extra.email,
            )
        }
    }

    /**
     * The cast is to a nullable type, so a missing value yields null. A value of another type
     * stored under this key would throw ClassCastException.
     */
    private fun getArgExtra(
        navController: NavController,
    ) = NavControllerUtils.getValueFromPreviousBackStack(
        navController = navController,
        key = ARG_EXTRA,
    ) as InternationalDrivingLicensePaymentMethodsExtra?
}

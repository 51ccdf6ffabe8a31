/*
 * Registers the navigation destination for the driver-experience payment result screen and offers
 * two ways to reach it. navigateToPendingResultScreen stores a pending result in tempData before
 * navigating. The composable then copies that result into a shared view model once and clears it.
 * The view model is scoped to the parent graph's back stack entry when one is found, so other
 * screens in that graph share the instance; otherwise it is scoped to this entry.
 */
package com.cysaria.vldl.navigation.driverExperience

import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.driverExperience.main.DriverExperienceCertificateSharedViewModel
import com.cysaria.vldl.driverExperience.payment.result.DriverExperiencePaymentResultScreen

object DriverExperiencePaymentResultScreenRoute : NavigationCommand {

    override val destination: String = ROUTE

    // Result data handed to the shared view model on the next composition of this screen
    private var tempData: TempData? = null

    fun navigateTo(navController: NavController) {
        navController.navigate(destination)
    }

    fun navigateToPendingResultScreen(
        navController: NavController,
        rtaPaymentReference: String?,
        resultStatusMessage: String?,
    ) {
        // The status is always PENDING here; the reference and message are passed through as given
        // and may be null.
        tempData = TempData(PaymentResultStatus.PENDING, resultStatusMessage, rtaPaymentReference)
        navController.navigate(destination)
    }

    internal fun NavGraphBuilder.addDriverExperiencePaymentResultScreenToNavGraph(
        navController: NavHostController,
    ) {
        composable(
            route = destination,
            arguments = arguments,
        ) { backStackEntry ->
            val currentNavController by rememberUpdatedState(navController)

            // Reads currentNavController only when clicked, so a newer navController from
            // recomposition is used; pops back to the certificate main screen route, passing true.
            val onDoneClicked = {
                DriverExperienceCertificateMainScreenRoute.popBackStackToInclusive(
                    currentNavController,
                    true,
                )
            }

            // Null when this destination has no parent graph, which sends the view model lookup to
            // the fallback below.
            val parentRoute: String? = remember(backStackEntry) {
                backStackEntry.destination.parent?.route
            }

            val sharedViewModel: DriverExperienceCertificateSharedViewModel = parentRoute
                ?.let {
                    val navGraphBackStackEntry = remember(currentNavController) {
                        // getBackStackEntry throws when the route is not on the back stack; this
                        // turns that into null, so scoping falls back to this entry.
                        try {
                            currentNavController.getBackStackEntry(parentRoute)
                        } catch (e: Exception) {
                            null
                        }
                    }

                    navGraphBackStackEntry?.let {
                        hiltViewModel<DriverExperienceCertificateSharedViewModel>(it)
                    }
                } ?: hiltViewModel<DriverExperienceCertificateSharedViewModel>()

            // Applied at most once: clearing tempData means later recompositions, or a plain
            // navigateTo, keep what the view model already holds.
            tempData?.let {
                sharedViewModel.setDriverExperiencePaymentSummaryData(it.paymentSummaryData)
                sharedViewModel.setDriverExperiencePaymentWebViewData(it.paymentWebViewData)
                tempData = null
            }

            val guestLicensingAuth: LicensingAuth? =
                sharedViewModel.guestLicensingAuth
            val paymentSummaryData = sharedViewModel.paymentSummaryData
            val paymentMethodsData = sharedViewModel.paymentMethodsData
            // Without web view data nothing is drawn for this destination.
            val paymentWebViewData = sharedViewModel.paymentWebViewData
                ?: return@composable
            DriverExperiencePaymentResultScreen(
                guestLicensingAuth,
                paymentSummaryData,
                paymentMethodsData,
                paymentWebViewData,
                onDoneClicked,
            )
        }
    }

    private const val ROUTE =
        "driver_experience_certificate_payment_result_screen"
}

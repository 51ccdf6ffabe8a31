/*
 * Registers the navigation destination for choosing a payment method in the driver experience
 * certificate flow, and lets callers navigate to it. Its composable gets a view model through the
 * back stack entry and renders nothing until that model has a payment summary. Back goes up one
 * level. Next stores the chosen method data in the same view model and then opens the payment web
 * view route.
 */
package com.cysaria.vldl.navigation.driverExperience

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.driverExperience.main.DriverExperienceCertificateSharedViewModel
import com.cysaria.vldl.driverExperience.payment.methods.DriverExperiencePaymentMethodsScreen

object DriverExperiencePaymentMethodsScreenRoute : NavigationCommand {
    private const val ROUTE = "driver_experience_certificate_payment_methods_screen"

    override val destination: String = ROUTE

    /**
     * Navigates with the bare route string, because this destination takes no route arguments of
     * its own.
     */
    fun navigateTo(navController: NavController) =
        navController.navigate(route = ROUTE)

    internal fun NavGraphBuilder.addDriverExperiencePaymentMethodsScreenToNavGraph(
        navController: NavHostController,
    ) {
        composable(
            route = destination, arguments = arguments
        ) { entry ->
            val currentNavController by rememberUpdatedState(navController)
            val onClickBackButton: () -> Unit = {
                currentNavController.navigateUp()
            }

            val navigateNext = {
                DriverExperiencePaymentWebViewScreenRoute.navigateTo(currentNavController)
            }

            // with(NavControllerUtils) brings its sharedViewModel extension into scope for this
            // back stack entry.
            val flowViewModel = with(NavControllerUtils) {
                entry.sharedViewModel<DriverExperienceCertificateSharedViewModel>(
                    navController = currentNavController,
                )
            }

            // Nothing to show until the payment summary is available
            val paymentSummaryData = flowViewModel.paymentSummaryData
                ?: return@composable

            // The selected method data is stored before navigating, so it is already set when the
            // web view step opens.
            DriverExperiencePaymentMethodsScreen(
                paymentSummaryData = paymentSummaryData,
                guestLicensingAuth = flowViewModel.guestLicensingAuth,
                onClickBackButton = onClickBackButton,
                onClickNextButton = {
                    flowViewModel.setDriverExperiencePaymentMethodsData(it)
                    navigateNext()
                },
            )
        }
    }
}

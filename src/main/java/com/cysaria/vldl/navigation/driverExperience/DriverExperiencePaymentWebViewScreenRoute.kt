package com.cysaria.vldl.navigation.driverExperience

import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.driverExperience.main.DriverExperienceCertificateSharedViewModel
import com.cysaria.vldl.driverExperience.payment.webview.DriverExperiencePaymentWebViewScreen

object DriverExperiencePaymentWebViewScreenRoute: NavigationCommand {

    private const val ROUTE = "driver_experience_certificate_payment_webview_screen"

    override val destination = ROUTE

    fun navigateTo(navController: NavController) {
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addDriverExperiencePaymentWebViewScreenToNavGraph(
        navController: NavHostController,
    ) {
        composable(
            destination,
            arguments
        ) { navBackStackEntry ->
            val navigateToScreen = rememberUpdatedState(navController)
            // The lambda is created once and reads the latest controller through the updated
            // state, so recomposition with a new controller never leaves a stale one captured.
            val navigateNext: () -> Unit = remember(navigateToScreen) {
                { DriverExperiencePaymentResultScreenRoute.navigateTo(navigateToScreen.value) }
            }
            // Scoped through the back stack entry so earlier payment screens and this one share a
            // single instance.
            val sharedViewModel =
                with(NavControllerUtils) { navBackStackEntry.sharedViewModel<DriverExperienceCertificateSharedViewModel>(
                    navController = navigateToScreen.value
                ) }
            // If the shared view model has no payment summary yet, nothing is drawn for this
            // destination rather than showing a screen with partial data.
            val paymentSummaryData = sharedViewModel.paymentSummaryData ?: return@composable
            val paymentMethodsData = sharedViewModel.paymentMethodsData ?: return@composable
            val guestLicensingAuth = sharedViewModel.guestLicensingAuth
            DriverExperiencePaymentWebViewScreen(
                paymentSummaryData = paymentSummaryData,
                paymentMethodsData = paymentMethodsData,
                guestLicensingAuth = guestLicensingAuth,
                onClickNextButton = { driverExperiencePaymentWebViewData ->
                    sharedViewModel.setDriverExperiencePaymentWebViewData(driverExperiencePaymentWebViewData)
                    navigateNext()
                })

        }
    }
}

/*
 * Defines the entry point of the driver experience certificate flow as a nested navigation graph.
 * navigateTo picks the first screen from flags in the extra.
 * addDriverExperienceCertificateScreensToNavGraph registers the flow's screens under this route,
 * with customer info as the start destination. hideTopBarAndBottomBar collects the destinations of
 * the same eight screens registered in the graph.
 */
package com.cysaria.vldl.navigation.driverExperience

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navigation

import com.cysaria.common.vldl.DriverExperienceUiExtra
import com.cysaria.navigation.driverExperience.DriverExperienceCertificateMainScreenNavRoute

object DriverExperienceCertificateMainScreenRoute : DriverExperienceCertificateMainScreenNavRoute {
    private const val ROUTE = "driver_experience_certificate_main_screen"

    override val destination: String
        get() = ROUTE

    /**
     * These are the destination strings of the flow's screens; the graph route itself is not in
     * the set.
     */
    internal val hideTopBarAndBottomBar = setOf(
        DriverExperienceCustomerInfoScreenRoute.destination,
        DriverExperienceIdentityVerificationScreenRoute.destination,
        DriverExperiencePurposeOfIssuanceScreenRoute.destination,
        DriverExperienceViolationsScreenRoute.destination,
        DriverExperiencePaymentSummaryScreenRoute.destination,
        DriverExperiencePaymentMethodsScreenRoute.destination,
        DriverExperiencePaymentWebViewScreenRoute.destination,
        DriverExperiencePaymentResultScreenRoute.destination
    )

    override fun navigateTo(
        navController: NavController,
        extra: DriverExperienceUiExtra
    ) {
        // The flags are checked in order: identity verification wins even if the pending-result
        // flag is also true, and data is used only when both flags are false.
        if (extra.moveToIdentityVerificationScreen) {
            DriverExperienceIdentityVerificationScreenRoute.navigateTo(navController)
        } else if (extra.moveToPaymentPendingResultScreen) {
            DriverExperiencePaymentResultScreenRoute.navigateToPendingResultScreen(
                navController,
                extra.rtaPaymentReference,
                extra.resultStatusMessage
            )
        } else extra.data?.let {
            DriverExperienceCustomerInfoScreenRoute.navigateTo(
                navController,
                DriverExperienceCustomerInfoScreenExtra(it, extra.guestLicensingAuth)
            )
        }
    }

    internal fun NavGraphBuilder.addDriverExperienceCertificateScreensToNavGraph(navController: NavHostController) {
        // Navigating to this route opens DriverExperienceCustomerInfoScreenRoute first, since it
        // is the start destination.
        navigation(
            startDestination = DriverExperienceCustomerInfoScreenRoute.destination,
            route = destination,
        ) {
            // apply makes the route object the receiver, which brings its NavGraphBuilder
            // extension into scope inside this builder.
            DriverExperienceCustomerInfoScreenRoute.apply { addDriverExperienceCustomerInfoScreenToNavGraph(navController) }
            DriverExperienceIdentityVerificationScreenRoute.apply { addDriverExperienceIdentityVerificationScreenToNavGraph(navController) }
            DriverExperiencePurposeOfIssuanceScreenRoute.apply { addDriverExperiencePurposeOfIssuanceScreenToNavGraph(navController) }
            DriverExperienceViolationsScreenRoute.apply { addDriverExperienceViolationsScreenToNavGraph(navController) }
            DriverExperiencePaymentSummaryScreenRoute.apply { addDriverExperiencePaymentSummaryScreenToNavGraph(navController) }
            DriverExperiencePaymentMethodsScreenRoute.apply { addDriverExperiencePaymentMethodsScreenToNavGraph(navController) }
            DriverExperiencePaymentWebViewScreenRoute.apply { addDriverExperiencePaymentWebViewScreenToNavGraph(navController) }
            DriverExperiencePaymentResultScreenRoute.apply { addDriverExperiencePaymentResultScreenToNavGraph(navController) }
        }
    }

}

/*
 * Builds the nested navigation graph for the driving learning permit flow and chooses which of its
 * screens to open first from a DrivingLearningPermitUiExtra. navigateTo reads the extra's flags in
 * a fixed order and hands off to the matching screen route object, passing along any reference,
 * message or data the screen needs. addDrivingLearningPermitScreensToNavGraph registers six screen
 * routes inside one nested graph, so the targets that navigateTo picks are part of this graph.
 */
package com.cysaria.vldl.navigation.drivingLearningPermit

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.navigation
import com.cysaria.common.vldl.learningPermits.DrivingLearningPermitUiExtra
import com.cysaria.navigation.drivingLearningPermit.DrivingLearningPermitsMainScreenNavRoute

/**
 * Single shared instance that both names the nested graph (through destination) and routes into
 * it.
 */
object DrivingLearningPermitsMainScreenRoute :
    DrivingLearningPermitsMainScreenNavRoute {
    private const val ROUTE = "DrivingLearningPermits_main_screen"
    /**
     * Serves as the nested graph's route below, so navigating to this value opens the graph at its
     * start destination.
     */
    override val destination = ROUTE

    // Destinations of this flow that are shown without the top and bottom bars.
    internal val hideTopBarAndBottomBar: Set<String> = setOf(
        DrivingLearningPermitsErrorInfoScreenRoute.destination,
        DrivingLearningPermitsPaymentSummaryScreenRoute.destination,
        DrivingLearningPermitsPaymentMethodsScreenRoute.destination,
        DrivingLearningPermitsPaymentWebViewScreenRoute.destination,
        DrivingLearningPermitsPaymentResultScreenRoute.destination,
        DrivingLearningPermitsIdentityVerificationScreenRoute.destination,
    )

    override fun navigateTo(
        navController: NavController,
        extra: DrivingLearningPermitUiExtra
    ) {
        // Branches are checked top to bottom and only the first true flag is acted on. For
        // example, if both moveToIdentityVerificationScreen and moveToPaymentPendingResultScreen
        // are true, only the identity verification screen is opened.
        when {
            extra.moveToIdentityVerificationScreen -> {
                DrivingLearningPermitsIdentityVerificationScreenRoute.navigateTo(
                    navController = navController,
                )
            }

            extra.moveToDrivingLearningPermitsEmptyErrorScreen -> {
                DrivingLearningPermitsErrorInfoScreenRoute.navigateTo(
                    navController = navController,
                )
            }

            extra.moveToPaymentPendingResultScreen -> {
                // The payment reference and status message are forwarded unchanged from the extra.
                DrivingLearningPermitsPaymentResultScreenRoute.navigateToPendingResultScreen(
                    navController = navController,
                    rtaPaymentReference = extra.rtaPaymentReference,
                    resultStatusMessage = extra.resultStatusMessage
                )
            }

            else -> {
                // When no flag is set and data is null, this call does not navigate anywhere.
                extra.data?.let {
                    // The summary screen receives the data together with guestLicensingAuth from
                    // the same extra.
                    DrivingLearningPermitsPaymentSummaryScreenRoute.navigateTo(
                        navController = navController,
                        extra = DrivingLearningPermitsPaymentSummaryScreenExtra(
                            data = it,
                            guestLicensingAuth = extra.guestLicensingAuth
                        )
                    )
                }
            }
        }
    }

    internal fun NavGraphBuilder.addDrivingLearningPermitScreensToNavGraph(
        navController: NavHostController
    ) {
        // Payment summary is the start destination, matching the screen that the else branch of
        // navigateTo opens.
        navigation(
            route = destination,
            startDestination = DrivingLearningPermitsPaymentSummaryScreenRoute.destination,
        ) {
            // Each with block puts a route object in scope so its NavGraphBuilder extension
            // registers that screen inside this nested graph.
            with(DrivingLearningPermitsErrorInfoScreenRoute) {
                addDrivingLearningPermitsErrorInfoScreenToNavGraph(navController)
            }
            with(DrivingLearningPermitsPaymentSummaryScreenRoute) {
                addDrivingLearningPermitsPaymentSummaryScreenToNavGraph(navController)
            }
            with(DrivingLearningPermitsPaymentMethodsScreenRoute) {
                addDrivingLearningPermitsPaymentMethodsScreenToNavGraph(navController)
            }
            with(DrivingLearningPermitsPaymentWebViewScreenRoute) {
                addDrivingLearningPermitsPaymentWebViewScreenToNavGraph(navController)
            }
            with(DrivingLearningPermitsPaymentResultScreenRoute) {
                addDrivingLearningPermitsPaymentResultScreenToNavGraph(navController)
            }
            with(DrivingLearningPermitsIdentityVerificationScreenRoute) {
                addDrivingLearningPermitsIdentityVerificationScreenToNavGraph(navController)
            }
        }
    }
}

/*
 * Builds the nested navigation graph for the driving-profile transfer flow and exposes the
 * destinations of that flow that are shown without the top and bottom bars. The nested graph is
 * registered under this object's route, so navigating to that route opens the identity
 * verification screen first. Each screen's route object adds its own destination through a member
 * extension on NavGraphBuilder, which is why every call sits inside `with` on that object. The
 * hidden-bars set and the graph name the same twelve destinations, and membership is by exact
 * destination string.
 */
package com.cysaria.vldl.navigation.transferringDrivingProfile

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navigation
import com.cysaria.navigation.NavigationCommand

object TransferringDrivingProfileServiceMainScreenRoute : NavigationCommand {

    /**
     * Route string of the nested graph itself, not of any screen inside it.
     */
    private const val ROUTE = "TransferringDrivingProfileServiceMainScreen"
    override val destination: String
        get() = ROUTE

    /**
     * Matched by destination string, so a screen counts here only if its route object's
     * destination is listed; duplicates would collapse because this is a Set.
     */
    internal val hideTopBarAndBottomBar: Set<String> =
        setOf(
            TransferringDrivingProfileIdentityVerificationScreenRoute.destination,
            TransferringDrivingProfileFirstScreenRoute.destination,
            TransferringDriverLicenseSelectEmirateScreenRoute.destination,
            TransferringLearningFileUploadExistingLearningFileScreenRoute.destination,
            TransferringLearningFileReasonForTransferScreenRoute.destination,
            TransferringLearningFileSelectEmirateScreenRoute.destination,
            TransferringDriverLicenseToDubaiStepperScreenRoute.destination,
            TransferringLearningFileToEmiratesReviewSummaryScreenRoute.destination,
            TransferringDrivingProfilePaymentSummaryScreenRoute.destination,
            TransferringDrivingProfilePaymentMethodsScreenRoute.destination,
            TransferringDrivingProfilePaymentWebViewScreenRoute.destination,
            TransferringDrivingProfilePaymentResultScreenRoute.destination,
        )

    /**
     * Declared as a member extension, so a caller needs this object in scope as a receiver (for
     * example through `with`) as well as a NavGraphBuilder; `internal` keeps it inside the module.
     */
    internal fun NavGraphBuilder.addTransferringDrivingProfileServiceScreensToNavGraph(
        navController: NavHostController
    ) {
        // The start destination must name one of the destinations added in this block, otherwise
        // the nested graph has no valid first screen.
        navigation(
            startDestination = TransferringDrivingProfileIdentityVerificationScreenRoute.destination,
            route = TransferringDrivingProfileServiceMainScreenRoute.destination,
        ) {
            // `with` puts the route object in scope as a receiver, so its member extension
            // resolves against the NavGraphBuilder of this nested block and the screen lands
            // inside the nested graph.
            with(TransferringDrivingProfileIdentityVerificationScreenRoute) {
                addTransferringDrivingProfileIdentityVerificationScreenToNavGraph(
                    navController
                )
            }
            with(TransferringDrivingProfileFirstScreenRoute) {
                addTransferringDrivingProfileFirstScreenToNavGraph(
                    navController
                )
            }
            with(TransferringDriverLicenseSelectEmirateScreenRoute) {
                addTransferringDriverLicenseSelectEmirateScreenToNavGraph(
                    navController
                )
            }
            with(TransferringLearningFileUploadExistingLearningFileScreenRoute) {
                addTransferringLearningFileUploadExistingLearningFileScreenToNavGraph(
                    navController
                )
            }
            with(TransferringLearningFileReasonForTransferScreenRoute) {
                addTransferringLearningFileReasonForTransferScreenToNavGraph(
                    navController
                )
            }
            with(TransferringLearningFileSelectEmirateScreenRoute) {
                addTransferringLearningFileSelectEmirateScreenToNavGraph(
                    navController
                )
            }
            with(TransferringDriverLicenseToDubaiStepperScreenRoute) {
                addTransferringDriverLicenseToDubaiStepperScreenToNavGraph(
                    navController
                )
            }
            with(TransferringLearningFileToEmiratesReviewSummaryScreenRoute) {
                addTransferringLearningFileToEmiratesReviewSummaryScreenToNavGraph(
                    navController
                )
            }
            with(TransferringDrivingProfilePaymentSummaryScreenRoute) {
                addTransferringDrivingProfilePaymentSummaryScreenToNavGraph(
                    navController
                )
            }
            with(TransferringDrivingProfilePaymentMethodsScreenRoute) {
                addTransferringDrivingProfilePaymentMethodsScreenToNavGraph(
                    navController
                )
            }
            with(TransferringDrivingProfilePaymentWebViewScreenRoute) {
                addTransferringDrivingProfilePaymentWebViewScreenToNavGraph(
                    navController
                )
            }
            // The order of these calls does not choose the first screen; only startDestination
            // above does.
            with(TransferringDrivingProfilePaymentResultScreenRoute) {
                addTransferringDrivingProfilePaymentResultScreenToNavGraph(
                    navController
                )
            }
        }
    }
}

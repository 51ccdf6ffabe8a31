/*
 * Navigates to the review and signature route with a new screen extra built from the held one. The
 * new extra carries over the screen type, service type, loaded journey response and selected
 * center, and any other field takes its default.
 */
package com.cysaria.vldl.cancel_vehicle_registration.serviceCenter

import androidx.navigation.NavController
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.navigation.cancel_vehicle_registration.ReviewAndSignatureScreenRoute

internal class ReviewNavigateAction(
    private val navController: NavController,
    private val extra: CancelVehicleRegistrationScreenExtra,
) : () -> Unit {
    override fun invoke() {
        // This builds the same extra and targets the same route as PossessionReviewNavigateAction.
        ReviewAndSignatureScreenRoute.navigateTo(
            navController,
            CancelVehicleRegistrationScreenExtra(
                extra.screenType,
                extra.serviceType,
                loadJourneyResponse = extra.loadJourneyResponse,
                selectedCenter = extra.selectedCenter
            )
        )
    }
}

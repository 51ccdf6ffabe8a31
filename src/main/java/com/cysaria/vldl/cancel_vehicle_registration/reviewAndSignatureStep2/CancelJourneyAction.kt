/*
 * Chooses which view model cancel call to make from the extra's service type. Each branch gets a
 * back-navigation callback built from the same NavController.
 */
package com.cysaria.vldl.cancel_vehicle_registration.reviewAndSignatureStep2

import androidx.navigation.NavController
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra

internal class CancelJourneyAction(
    private val extra: CancelVehicleRegistrationScreenExtra,
    private val viewModel: ReviewAndSignatureScreenVM,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        // The match is exact and case-sensitive, so any other value, including "possessions",
        // takes the registration branch.
        if (extra.serviceType == "POSSESSIONS") {
            viewModel.cancelJourneyForPossessionCancelRegistration(CancelPossessionsNavigateBack(navController = navController))
        } else {
            viewModel.cancelJourneyForCancelRegistration(CancelRegistrationNavigateBack(navController = navController))
        }
    }
}

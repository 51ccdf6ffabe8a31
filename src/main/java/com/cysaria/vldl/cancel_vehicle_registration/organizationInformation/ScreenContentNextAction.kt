package com.cysaria.vldl.cancel_vehicle_registration.organizationInformation

import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra

/**
 * Builds a new extra for the next screen, so other fields of the current extra are dropped rather
 * than passed along.
 */
private fun ScreenContentNextAction(
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
): () -> Unit = {
        // Only the screen type and the loaded journey are carried over to the next screen
        onClickNextButton(
            CancelVehicleRegistrationScreenExtra(extra.screenType, loadJourneyResponse = extra.loadJourneyResponse),
        )
    }

/*
 * Turns the application response from a registration step into a new screen extra and hands that
 * extra to the next-button callback.
 */
package com.cysaria.vldl.cancel_vehicle_registration.confirmDriverDetails

import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ApplicationResponseCancelRegistration
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra

private class nextWithRegistrationAction(
    private val onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    private val extra: CancelVehicleRegistrationScreenExtra
) : (ApplicationResponseCancelRegistration?) -> Unit {
    override fun invoke(applicationResponse: ApplicationResponseCancelRegistration?) {
        // Only screenType is copied from the current extra, and any other field takes its default.
        // A null response is passed through unchanged as loadJourneyResponse.
        onClickNextButton(
            CancelVehicleRegistrationScreenExtra(
                screenType = extra.screenType,
                loadJourneyResponse = applicationResponse
            )
        )
    }
}

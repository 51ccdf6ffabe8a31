/*
 * Builds a new screen extra from the held one and hands it to the next-button callback. The new
 * extra carries over only the screen type, service type and loaded journey response.
 */
package com.cysaria.vldl.cancel_vehicle_registration.serviceCenter

import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra

internal class DriverDetailsNextAction(
    private val onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    private val extra: CancelVehicleRegistrationScreenExtra,
) : () -> Unit {
    override fun invoke() {
        // selectedCenter and any other omitted fields take the constructor's defaults rather than
        // the held extra's values.
        onClickNextButton(
            CancelVehicleRegistrationScreenExtra(
                extra.screenType,
                extra.serviceType,
                loadJourneyResponse = extra.loadJourneyResponse
            )
        )
    }
}

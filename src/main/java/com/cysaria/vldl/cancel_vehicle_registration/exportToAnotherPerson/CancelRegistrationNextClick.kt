/*
 * Wraps a next-button callback and a screen extra into a no-argument function that passes a
 * reduced copy of the extra to the callback on each call.
 */
package com.cysaria.vldl.cancel_vehicle_registration.exportToAnotherPerson

import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra

class CancelRegistrationNextClick(
    val onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    val extra: CancelVehicleRegistrationScreenExtra
) : Function0<Unit> {
    /**
     * A new extra is built on each call, so later reads of the stored extra are not affected by
     * whatever the callback does.
     */
    override fun invoke() {
        // Only the screen type, export type and journey response are carried over
        onClickNextButton(
            CancelVehicleRegistrationScreenExtra(
                screenType = extra.screenType,
                selectedExportType = extra.selectedExportType,
                loadJourneyResponse = extra.loadJourneyResponse,
            )
        )
    }

}

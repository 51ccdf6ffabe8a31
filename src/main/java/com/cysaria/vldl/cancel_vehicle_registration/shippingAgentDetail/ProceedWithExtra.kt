package com.cysaria.vldl.cancel_vehicle_registration.shippingAgentDetail

import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra

/**
 * Wraps the next-button callback so it can be passed as a no-argument action.
 */
internal class ProceedWithExtra(
    private val onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    private val extra: CancelVehicleRegistrationScreenExtra
) : () -> Unit {
    /**
     * A new extra is built on every call, so fields other than screenType and loadJourneyResponse
     * are not carried over.
     */
    override fun invoke() {
        // Only the screen type and the loaded journey are carried forward; everything else keeps its default.
        onClickNextButton(
            CancelVehicleRegistrationScreenExtra(
                screenType = extra.screenType,
                loadJourneyResponse = extra.loadJourneyResponse
            )
        )
    }
}

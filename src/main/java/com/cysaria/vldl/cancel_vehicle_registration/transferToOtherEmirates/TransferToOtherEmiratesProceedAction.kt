/*
 * Turns the application response from the proceed step into a new screen extra and hands it to the
 * onClickNextButton callback. The screen type is copied from the extra this action was built with.
 */
package com.cysaria.vldl.cancel_vehicle_registration.transferToOtherEmirates

import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ApplicationResponseCancelRegistration
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra

/**
 * The stored extra is read only for its screenType, so any other values it carries are dropped at
 * this step.
 */
internal class TransferToOtherEmiratesProceedAction(private val onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit, private val extra: CancelVehicleRegistrationScreenExtra):
    Function1<ApplicationResponseCancelRegistration, Unit> {
    /**
     * Each response builds and forwards its own extra, so two responses lead to two
     * onClickNextButton calls.
     */
    override fun invoke(it: ApplicationResponseCancelRegistration) {

        // New extra carrying only the screen type and the application response; all else defaults
        onClickNextButton(
            CancelVehicleRegistrationScreenExtra(
                screenType = extra.screenType,
                loadJourneyResponse = it
            )
        )

    }
}

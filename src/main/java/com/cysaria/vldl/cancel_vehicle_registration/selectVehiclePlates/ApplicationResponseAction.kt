/*
 * Adapts a cancel-registration application response into a navigation callback. Each invocation
 * builds a new screen extra that keeps the stored extra's screen type and service type. It carries
 * the received response as the journey response, and passes the result to onClickNextButton.
 */
package com.cysaria.vldl.cancel_vehicle_registration.selectVehiclePlates

import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ApplicationResponseCancelRegistration
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra

private class ApplicationResponseAction(
    private val onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    private val extra: CancelVehicleRegistrationScreenExtra,
) : Function1<ApplicationResponseCancelRegistration, Unit> {
    override fun invoke(it: ApplicationResponseCancelRegistration) {
        this.onClickNextButton.invoke(
            CancelVehicleRegistrationScreenExtra(
                screenType = extra.screenType,
                serviceType = extra.serviceType,
                loadJourneyResponse = it
            )
        )
    }
}

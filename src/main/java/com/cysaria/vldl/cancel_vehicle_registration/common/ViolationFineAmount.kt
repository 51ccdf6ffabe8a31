/*
 * Returns the totalFineAmount of the fine at idx in the held state's vehicle violation, or null
 * when the violation, its fines or that fine is null.
 */
package com.cysaria.vldl.cancel_vehicle_registration.common

import com.cysaria.vldl.cancel_vehicle_registration.chooseService.ChooseServiceForCancelRegistrationScreenState

internal class ViolationFineAmount(
    private val viewState: ChooseServiceForCancelRegistrationScreenState
) : (Int) -> Double? {

    override fun invoke(idx: Int): Double? {
        return viewState.vehicleViolation?.fines?.get(idx)?.totalFineAmount
    }
}

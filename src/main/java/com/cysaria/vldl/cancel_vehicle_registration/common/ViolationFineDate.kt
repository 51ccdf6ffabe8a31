/*
 * Returns the ticketDate of the fine at idx in the held state's vehicle violation, or null when
 * the violation, its fines or that fine is null.
 */
package com.cysaria.vldl.cancel_vehicle_registration.common

import com.cysaria.vldl.cancel_vehicle_registration.chooseService.ChooseServiceForCancelRegistrationScreenState

internal class ViolationFineDate(
    private val viewState: ChooseServiceForCancelRegistrationScreenState
) : (Int) -> String? {

    override fun invoke(idx: Int): String? {
        return viewState.vehicleViolation?.fines?.get(idx)?.ticketDate
    }
}

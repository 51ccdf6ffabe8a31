/*
 * Maps a fine index to that fine's ticketDate in viewState's violation, or null when the
 * violation, its fines or that entry is null.
 */
package com.cysaria.vldl.cancel_vehicle_registration.common

import com.cysaria.vldl.cancel_vehicle_registration.chooseService.ChooseServiceForCancelRegistrationScreenState

internal class FineDateLookup(private val viewState: ChooseServiceForCancelRegistrationScreenState) : (Int) -> String? {

    override fun invoke(index: Int): String? {
        return viewState.vehicleViolation?.fines?.get(
            index)
            ?.ticketDate
    }
}

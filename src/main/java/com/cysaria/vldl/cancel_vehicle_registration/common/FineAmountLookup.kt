/*
 * Maps a fine index to that fine's totalFineAmount in viewState's violation, or null when the
 * violation, its fines or that entry is null.
 */
package com.cysaria.vldl.cancel_vehicle_registration.common

import com.cysaria.vldl.cancel_vehicle_registration.chooseService.ChooseServiceForCancelRegistrationScreenState

internal class FineAmountLookup(private val viewState: ChooseServiceForCancelRegistrationScreenState):(Int) -> Double?{
    override fun invoke(index: Int): Double? {
        return viewState.vehicleViolation?.fines?.get(
            index)
            ?.totalFineAmount
    }
}

/*
 * A file-private lookup that returns the title of the blocker at idx in the held state's vehicle
 * violation, or null when the violation, its blockers or that entry is null.
 */
package com.cysaria.vldl.cancel_vehicle_registration.common

import com.cysaria.vldl.cancel_vehicle_registration.chooseService.ChooseServiceForCancelRegistrationScreenState

private class ViolationBlockerTitle(
    private val viewState: ChooseServiceForCancelRegistrationScreenState
) : (Int) -> String? {

    override fun invoke(idx: Int): String? {
        return viewState.vehicleViolation?.blockers?.get(idx)?.title
    }
}

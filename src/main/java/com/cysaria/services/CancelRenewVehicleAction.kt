/*
 * No-argument callback that cancels the renew-VL journey through the view model.
 */
package com.cysaria.services

import androidx.compose.runtime.State

internal class CancelRenewVehicleAction(
    private val state: State<ServiceState>,
    private val userViewModel: ServicesViewModel
) : () -> Unit {
    override fun invoke() {
        // Taken from state when invoked, so the current extra data is passed.
        val renewVLExtraData = state.value.renewVLExtraData
        userViewModel.cancelRenewVLJourney(renewVLExtraData)
    }
}

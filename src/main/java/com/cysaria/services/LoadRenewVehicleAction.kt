/*
 * No-argument callback that asks the view model to load the renew-vehicle application.
 */
package com.cysaria.services

import androidx.compose.runtime.State

internal class LoadRenewVehicleAction(
    private val state: State<ServiceState>,
    private val userViewModel: ServicesViewModel
) : () -> Unit {
    override fun invoke() {
        // Read from state at call time, so the latest extra data is sent.
        val renewVLExtraData = state.value.renewVLExtraData
        userViewModel.loadRenewVehicleApplication(renewVLExtraData)
    }
}

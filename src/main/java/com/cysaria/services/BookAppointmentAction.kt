/*
 * No-argument callback that books an appointment through ServicesViewModel.
 */
package com.cysaria.services

import androidx.compose.runtime.State

internal class BookAppointmentAction(
    private val userViewModel: ServicesViewModel,
    private val state: State<ServiceState>
) : () -> Unit {
    override fun invoke() {
        // Read from state at call time, so the newest license response is sent.
        userViewModel.bookAppointment(state.value.vehicleLicenseResponse)
    }
}

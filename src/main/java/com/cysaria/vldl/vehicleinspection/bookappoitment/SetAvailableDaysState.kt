/*
 * Builder step that copies the appointment days from a network result into the state, storing an
 * empty list when the payload or its day list is null.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.vehicleinspection.CheckAvailibilityDayResponse

internal class SetAvailableDaysState(
    private val networkResponse: NetworkResult<CheckAvailibilityDayResponse>
) : (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        val appointmentDays = networkResponse.data?.appointmentDays ?: emptyList()
        builder.availableDays = appointmentDays
    }
}

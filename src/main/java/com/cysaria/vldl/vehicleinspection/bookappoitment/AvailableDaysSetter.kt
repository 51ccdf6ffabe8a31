/*
 * Builder step that fills the state's available days from an availability response, run through
 * the state's build call.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.vehicleinspection.CheckAvailibilityDayResponse

internal class AvailableDaysSetter(
    private val networkResponse: NetworkResult<CheckAvailibilityDayResponse>,
) : (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        // A response without data yields an empty list.
        builder.availableDays = networkResponse.data?.appointmentDays ?: emptyList()
    }
}

/*
 * A builder step that stores the returned time slots and, in the same order, their formatted
 * time-range labels.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.vehicleinspection.TimeResponse

class OtherTimeSlotListUpdate(private val networkResponse: NetworkResult<List<TimeResponse>>): (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        // Null data leaves both lists empty rather than null.
        builder.availableTime = networkResponse.data ?: emptyList()
        builder.availableTimeString = networkResponse.data?.map {
            it.formatTimeRange()
        } ?: emptyList()
    }
}

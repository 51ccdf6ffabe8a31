/*
 * Builder step that stores the time slots from a network result plus a matching list of labels
 * built by formatTimeRange, one per slot. A null payload empties both lists.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.vehicleinspection.TimeResponse

internal class SetAvailableTimeState(
    private val networkResponse: NetworkResult<List<TimeResponse>>
) : (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.availableTime = networkResponse.data ?: emptyList()
        builder.availableTimeString =
            networkResponse.data?.map { it.formatTimeRange() } ?: emptyList()
    }
}

/*
 * Copies a parking activity network result into the builder. It also records the response's mobile
 * number on the view model, using an empty string when the number is absent.
 */
package com.cysaria.transaction_history.parking

import com.cysaria.common.network.NetworkResult
import com.cysaria.transaction_history.dao.ParkingActivityResponse

internal class ParkingTicketActivityResultUpdate(private val networkResponse: NetworkResult<ParkingActivityResponse>, private val model: ParkingHistoryViewModel) :
    (ParkingHistoryState.Builder) -> Unit {
    override fun invoke(builder: ParkingHistoryState.Builder) {
        // When there is no data, the list is set to null rather than to an empty list.
        builder.historyActivityParkingList = networkResponse.data?.evTickets
        model.parkingActivityUserMobileNumber = networkResponse.data?.mobileNumber ?: ""
        // Filtering is enabled only when the EV ticket list is non-null and has at least one
        // entry.
        builder.filterSelectState = networkResponse.data?.evTickets.isNullOrEmpty().not()
    }
}

/*
 * Copies the list carried by a network result into the builder's multi-story history list. It
 * writes an error-level log entry before and after the copy.
 */
package com.cysaria.transaction_history.parking

import android.util.Log
import com.cysaria.common.dao.GetMultiStoryHistoryResponse
import com.cysaria.common.network.NetworkResult

internal class ParkingHistoryViewModelGetMultiStoryActiveTickets221(private val networkResponse: NetworkResult<List<GetMultiStoryHistoryResponse>>) :
    (ParkingHistoryState.Builder) -> Unit {
    override fun invoke(builder: ParkingHistoryState.Builder) {
        Log.e("Call", "i am execting ")
        // When the result carries no data, an empty list is stored, so this field is never set to
        // null here.
        builder.multiStoryHistoryList = networkResponse.data ?: listOf()
        Log.e("Call", "i am exection failed ")
    }
}

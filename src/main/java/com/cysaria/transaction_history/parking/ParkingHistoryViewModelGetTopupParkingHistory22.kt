/*
 * Applies a top-up history network result to the state builder. It also stores the response's
 * mobile number on the view model.
 */
package com.cysaria.transaction_history.parking

import com.cysaria.common.network.NetworkResult
import com.cysaria.transaction_history.dao.ListHistoryTopupParkingResponse
import java.text.SimpleDateFormat
import java.util.Locale

internal class ParkingHistoryViewModelGetTopupParkingHistory22(private val model: ParkingHistoryViewModel, private val networkResponse: NetworkResult<ListHistoryTopupParkingResponse>) :
    (ParkingHistoryState.Builder) -> Unit {
    override fun invoke(builder: ParkingHistoryState.Builder) {
        // Calling toString on a null number gives the text "null", so this field always gets a
        // string.
        model.parkingTopUpHistoryUserMobileNumber = networkResponse.data?.mobileNumber.toString()

        if (!networkResponse.data?.topupHistoryList.isNullOrEmpty()) {
            // Sorts newest first by parsed transaction time. A missing or unparseable date counts
            // as 0 and so sorts after any date from 1970 on.
            var activityList = networkResponse.data?.topupHistoryList?.sortedByDescending { it.transactionDate?.let { it1 ->
                runCatching { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(
                    it1
                ) }.getOrNull()?.time ?: 0L
            } ?: 0L }
            // If the builder's historyTopupParkingList is null, the safe call skips this
            // assignment.
            builder.historyTopupParkingList?.topupHistoryList = activityList ?: listOf()
            // This branch only runs for a non-empty list, so the flag ends up true.
            builder.filterSelectState = networkResponse.data?.topupHistoryList?.isEmpty()?.not() ?: false
        }
        else
            builder.historyTopupParkingList?.topupHistoryList = listOf()
    }
}

/*
 * Builder step that stores the tickets from a network result and, as a side effect, passes the
 * first ticket's currentDate to the view model. A null data payload leaves the builder unchanged.
 */
package com.cysaria.dashboard

import android.util.Log

import com.cysaria.common.dao.ActiveTicketResponse
import com.cysaria.common.network.NetworkResult

internal class ActiveTicketsLoaded(
    private val networkResponse: NetworkResult<List<ActiveTicketResponse>>,
    private val viewModel: DashboardViewModel
) : (DashboardState.Builder) -> Unit {
    override fun invoke(builder: DashboardState.Builder) {

        val it = networkResponse
        it.data?.let {
            // An empty list or a null currentDate falls back to 0, which skips the save below.
            val currentDate: Any = it.firstOrNull()?.currentDate ?: 0
            Log.d("TIMEduration", currentDate.toString())
            if (currentDate != 0) {
                viewModel.saveCurrentDate(currentDate.toString())
                viewModel.getTime()
            }

            builder.activeTicketList = it
        }
    }
}

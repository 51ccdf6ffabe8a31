/*
 * Builder step that copies the ticket list from a network result into multiStoryActiveTicketList;
 * a result without data stores an empty list instead of null.
 */
package com.cysaria.dashboard

import com.cysaria.common.dao.ActiveTicketMultiStoryResponse
import com.cysaria.common.network.NetworkResult

internal class MultiStoryTicketsUpdate(
    private val networkResponse: NetworkResult<List<ActiveTicketMultiStoryResponse>>
) : (DashboardState.Builder) -> Unit {
    override fun invoke(builder: DashboardState.Builder) {
        builder.multiStoryActiveTicketList = networkResponse.data ?: emptyList()
    }
}

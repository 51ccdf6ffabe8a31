/*
 * Passes a multi-story active-ticket request straight to the common parking service and returns
 * its raw Retrofit response, a list of tickets.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.ActiveTicketMultiStoryRequest
import com.cysaria.common.dao.ActiveTicketMultiStoryResponse
import retrofit2.Response

internal suspend fun ParkingRepositoryCommon.requestActiveTicketsForMultiStory(
    request: ActiveTicketMultiStoryRequest
): Response<List<ActiveTicketMultiStoryResponse>> {
    return parkingServiceCommon.getActiveTicketsForMultiStory(request)
}

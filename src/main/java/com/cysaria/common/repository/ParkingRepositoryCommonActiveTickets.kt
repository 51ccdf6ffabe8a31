/*
 * Fetches active tickets from the common parking service and returns the raw Retrofit response as
 * it comes.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.ActiveTicketResponse
import retrofit2.Response

internal suspend fun ParkingRepositoryCommon.requestActiveTickets(): Response<List<ActiveTicketResponse>> {
    return parkingServiceCommon.getActiveTickets()
}

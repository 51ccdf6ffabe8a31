/*
 * Forwards a pending trips request straight to salikService from a coroutine, adding nothing.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.violation.PendingTripsRequest

suspend fun SalikRepository.fetchPendingTrips(request: PendingTripsRequest) =
    salikService.getPendingTrips(request)

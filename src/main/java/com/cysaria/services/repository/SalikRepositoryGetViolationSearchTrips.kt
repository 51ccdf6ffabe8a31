/*
 * Passes a violation trip search to salikService and returns the Response as received, with no
 * failure handling here.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.violation.ViolationSearchTripsRequest
import com.cysaria.services.dao.violation.ViolationTripsResponse
import retrofit2.Response

suspend fun SalikRepository.getViolationSearchTrips(request: ViolationSearchTripsRequest): Response<ViolationTripsResponse> = salikService.getViolationSearchTrips(request)

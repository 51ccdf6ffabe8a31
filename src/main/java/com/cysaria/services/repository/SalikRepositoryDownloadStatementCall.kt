/*
 * Forwards a trip statement download request to salikService and returns the raw Retrofit
 * Response, unlike the fetch functions wrapped in safeApiCall.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.violation.TripStatementDownloadRequest
import com.cysaria.services.dao.violation.TripStatementDownloadResponse
import retrofit2.Response

internal suspend fun SalikRepository.downloadStatementCall(
    request: TripStatementDownloadRequest
): Response<TripStatementDownloadResponse> = salikService.downloadStatement(request)

/*
 * Forwards a fine-number count request unchanged to salikService, returning the raw Retrofit
 * Response so callers check success and body themselves.
 */
package com.cysaria.services.repository

import com.cysaria.common.dao.GetFinesCountResponse
import com.cysaria.services.dao.salik.fines.GetFineNumberCountRequest
import retrofit2.Response

suspend fun SalikRepository.fetchFineNumberCountResponse(
    fineDrivingLicenseCountRequestModel: GetFineNumberCountRequest,
): Response<GetFinesCountResponse> {
    return salikService.fetchFineNumberCount(
        fineDrivingLicenseCountRequestModel
    )
}

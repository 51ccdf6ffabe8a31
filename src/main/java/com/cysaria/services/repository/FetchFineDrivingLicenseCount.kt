/*
 * Passes a driving-license fine-count request straight to salikService and returns the raw
 * Retrofit Response, leaving status and body checks to the caller.
 */
package com.cysaria.services.repository

import com.cysaria.common.dao.GetFinesCountResponse
import com.cysaria.services.dao.salik.fines.GetDrivingLicenseCountRequest
import retrofit2.Response

suspend fun SalikRepository.fetchFineDrivingLicenseCountResponse(
    fineDrivingLicenseCountRequestModel: GetDrivingLicenseCountRequest,
): Response<GetFinesCountResponse> {
    return salikService.fetchFineDrivingLicenseCount(
        fineDrivingLicenseCountRequestModel
    )
}

/*
 * Fetches training fees for a new licence by forwarding the request body, along with the licensing
 * credentials turned into headers, to the API service.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.NewDrivingInitiateDiTrainingFeesRequest
import retrofit2.Response

@Suppress("ComplexMethod", "unused")
internal suspend fun IssueNewDriverLicenseRepository.getInitiateDiTrainingFees(
    licensingAuth: LicensingAuth,
    requestBody: NewDrivingInitiateDiTrainingFeesRequest
): Response<Any> {
    val response = apiService.getInitiateDiTrainingFees(
        licensingAuth.toHeadersMap(),
        requestBody,
    )
    // The body is typed Any, so callers must check both the status and the body's shape
    // themselves.
    return response
}

/*
 * Fetches the learning file summary for one application reference number, sends the licensing
 * credentials as request headers and hands back the service response unchanged.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DetailedDriverLearningFileSummaryResponse
import retrofit2.Response

@Suppress("ComplexMethod")
internal suspend fun IssueNewDriverLicenseRepository.getLearningPermitFileSummary(
    licensingAuth: LicensingAuth,
    appReferenceNo: String,
): Response<DetailedDriverLearningFileSummaryResponse> {
    val response = apiService.getLearningPermitFileSummary(
        licensingAuth.toHeadersMap(),
        appReferenceNo,
    )

    // Callers must check the status before reading the body.
    return response
}

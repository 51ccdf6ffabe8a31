/*
 * Retrieves change application info for a learning permit modification by reference number,
 * attaching the licensing credentials as request headers.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.modify.ModifyPermitChangeApplicationInfoResponse
import retrofit2.Response

@Suppress("ComplexMethod", "unused")
internal suspend fun IssueNewDriverLicenseRepository.getModifyLearningPermitChangeApplicationInfo(
    licensingAuth: LicensingAuth,
    applicationRefNo: String,
): Response<ModifyPermitChangeApplicationInfoResponse> {
    val response = apiService.getModifyLearningPermitChangeApplicationInfo(
        licensingAuth.toHeadersMap(),
        applicationRefNo,
    )
    // No error handling happens here, so a failed status reaches the caller inside the returned
    // Response.
    return response
}

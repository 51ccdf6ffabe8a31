/*
 * Submits a foreign driving licence request built by the caller, with licensing auth sent as
 * headers.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.SubmitForeignDrivingLicenseRequest
import retrofit2.Response

/**
 * The body goes through untouched. The Any-typed response gives callers no parsed model, only
 * status and raw content.
 */
suspend fun IssueNewDriverLicenseRepository.callSubmitForeignDrivingLicenseRequest(
    licensingAuth: LicensingAuth,
    requestBody: SubmitForeignDrivingLicenseRequest,
): Response<Any> =
    apiService.callSubmitForeignDrivingLicenseRequest(
        licenseAuthHeaders = licensingAuth.toHeadersMap(),
        requestBody = requestBody
    )

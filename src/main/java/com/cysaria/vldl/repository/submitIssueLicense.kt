package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.IssueLicenseSubmitRequest
import retrofit2.Response

/**
 * Submits the issue-license request; the response carries a `Unit` body.
 */
suspend fun IssueNewDriverLicenseRepository.submitIssueLicense(
    auth: LicensingAuth,
    body: IssueLicenseSubmitRequest,
): Response<Unit> = apiService.issueLicenseSubmit(
    licenseAuthHeaders = auth.toHeadersMap(),
    requestBody = body,
)

/*
 * Forwards the verify request body unchanged to the API service, with headers built from auth.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.IssueLicenseVerifyRequest
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.IssueNewLicenseVerifyApiResponse
import retrofit2.Response

/**
 * auth may be null here, and toHeadersMap is called on it without a safe call, so it accepts a
 * nullable receiver.
 */
suspend fun IssueNewDriverLicenseRepository.verifyIssueLicense(
    auth: LicensingAuth?,
    body: IssueLicenseVerifyRequest,
): Response<IssueNewLicenseVerifyApiResponse> = apiService.issueLicenseVerify(
    licenseAuthHeaders = auth.toHeadersMap(),
    requestBody = body,
)

/*
 * Cancels the contract for a new driving licence application with a caller-built journey request.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.GeneralJourneyRequest
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import retrofit2.Response

/**
 * The auth may be null and is passed straight to toHeadersMap, which therefore accepts a nullable
 * receiver and owns that case.
 */
suspend fun IssueNewDriverLicenseRepository.cancelContractForNewDrivingLicense(
    licensingAuth: LicensingAuth?,
    requestBody: GeneralJourneyRequest,
): Response<Unit> =
    apiService.cancelContractForNewDrivingLicense(
        licenseAuthHeaders = licensingAuth.toHeadersMap(),
        requestBody = requestBody
    )

/*
 * Submits the change-to-golden-chance step of a modify-permit journey through the repository's API
 * service.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.GeneralJourneyRequest
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import retrofit2.Response

/**
 * The auth becomes header values and the reference number is wrapped in a GeneralJourneyRequest;
 * the raw Retrofit response is returned without any status check.
 */
suspend fun IssueNewDriverLicenseRepository.callModifyPermitChangeToGoldenChanceSubmitRequest(
    licensingAuth: LicensingAuth,
    appReferenceNo: String,
): Response<Unit> =
    apiService.callModifyPermitChangeToGoldenChanceSubmitRequest(
        licenseAuthHeaders = licensingAuth.toHeadersMap(),
        requestBody = GeneralJourneyRequest(appReferenceNo)
    )

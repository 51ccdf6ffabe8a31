/*
 * Submits the change-to-VIP step of a modify-permit journey through the repository's API service.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.GeneralJourneyRequest
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import retrofit2.Response

/**
 * The auth becomes header values and the reference number is wrapped in a GeneralJourneyRequest;
 * the caller must check the returned response for success.
 */
suspend fun IssueNewDriverLicenseRepository.callModifyPermitChangeToVipSubmitRequest(
    licensingAuth: LicensingAuth,
    appReferenceNo: String,
): Response<Unit> =
    apiService.callModifyPermitChangeToVipSubmitRequest(
        licenseAuthHeaders = licensingAuth.toHeadersMap(),
        requestBody = GeneralJourneyRequest(appReferenceNo)
    )

/*
 * Sends the change-to-VIP verify step of a modify-permit journey through the repository's API
 * service.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.GeneralJourneyRequest
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import retrofit2.Response

/**
 * The auth becomes header values and the reference number is wrapped in a GeneralJourneyRequest;
 * the response comes back as-is.
 */
suspend fun IssueNewDriverLicenseRepository.callModifyPermitChangeToVipVerifyRequest(
    licensingAuth: LicensingAuth,
    appReferenceNo: String,
): Response<Unit> =
    apiService.callModifyPermitChangeToVipVerifyRequest(
        licenseAuthHeaders = licensingAuth.toHeadersMap(),
        requestBody = GeneralJourneyRequest(appReferenceNo)
    )

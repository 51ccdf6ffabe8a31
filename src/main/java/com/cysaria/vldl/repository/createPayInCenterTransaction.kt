package com.cysaria.vldl.repository

import com.cysaria.common.dao.GeneralJourneyRequest
import com.cysaria.common.dao.vldl.DrivingLicenseInvoiceSummaryResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import retrofit2.Response

/**
 * Creates a pay-in-center transaction and returns the invoice summary.
 */
suspend fun IssueNewDriverLicenseRepository.createPayInCenterTransaction(
    auth: LicensingAuth,
    body: GeneralJourneyRequest,
): Response<DrivingLicenseInvoiceSummaryResponse> = apiService.payInCenterCreateTransaction(
    licenseAuthHeaders = auth.toHeadersMap(),
    requestBody = body,
)

package com.cysaria.vldl.repository

import com.cysaria.common.dao.DownloadContentPdfResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import retrofit2.Response

/**
 * Requests the driver license card download; only the auth headers are sent.
 */
suspend fun IssueNewDriverLicenseRepository.fetchDownloadDriverLicenseCard(
    auth: LicensingAuth,
): Response<DownloadContentPdfResponse> = apiService.getDownloadDriverLicenseCard(
    licenseAuthHeaders = auth.toHeadersMap(),
)

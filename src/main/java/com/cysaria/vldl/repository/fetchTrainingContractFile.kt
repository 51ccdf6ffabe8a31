package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DownloadContractResponse
import retrofit2.Response

/**
 * Requests the training contract file for the given application reference number.
 */
suspend fun IssueNewDriverLicenseRepository.fetchTrainingContractFile(
    auth: LicensingAuth,
    appReferenceNo: String,
): Response<DownloadContractResponse> = apiService.getTrainingContractFile(
    licenseAuthHeaders = auth.toHeadersMap(),
    appReferenceNo = appReferenceNo,
)

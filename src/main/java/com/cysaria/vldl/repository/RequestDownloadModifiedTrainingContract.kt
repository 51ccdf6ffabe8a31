package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DownloadContractResponse
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.modify.DownloadModifiedTrainingContractRequest
import retrofit2.Response

/**
 * Requests to download the required modified contract.
 *
 * @param auth The required authorisation information.
 * @param requestBody The information used to identify which modified contract the network request
 * should target.
 */
suspend fun IssueNewDriverLicenseRepository.requestDownloadModifiedTrainingContract(
    auth: LicensingAuth,
    requestBody: DownloadModifiedTrainingContractRequest
): Response<DownloadContractResponse> {

    // The result type is DownloadContractResponse, so mapDownloadContractAttachment can turn this
    // call's result into the attachment string.
    val headersMap = auth.toHeadersMap()

    // The Response is handed back as is; success and error mapping happen later.
    return apiService.downloadModifiedTrainingContract(headersMap, requestBody)
}

package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.DownloadLearningPermitRequest
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.DownloadLearningPermitResponse
import retrofit2.Response

/**
 * Requests to download the required learning permit.
 *
 * @param auth The required authorisation information.
 * @param requestBody The information used to identify which Learning Permit the network request
 * should target.
 */
suspend fun IssueNewDriverLicenseRepository.requestDownloadLearningPermit(
    auth: LicensingAuth,
    requestBody: DownloadLearningPermitRequest
): Response<DownloadLearningPermitResponse> {

    // The headers are built fresh from auth on every call, so an updated LicensingAuth is picked
    // up by the next request.
    val headersMap = auth.toHeadersMap()

    // The caller-built request body goes through unchanged; this function does not check which
    // permit it names.
    return apiService.downloadLearningPermit(
        headersMap,
        requestBody
    )
}

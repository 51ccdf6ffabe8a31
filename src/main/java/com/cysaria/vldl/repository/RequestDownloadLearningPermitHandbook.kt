package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.DownloadLearningPermitHandbookResponse
import retrofit2.Response

/**
 * Requests to download the required learning permit handbook.
 *
 * @param auth The required authorisation information.
 * @param applicationRefNo The required application reference number.
 */
suspend fun IssueNewDriverLicenseRepository.requestDownloadLearningPermitHandbook(
    auth: LicensingAuth,
    applicationRefNo: String
): Response<DownloadLearningPermitHandbookResponse> {

    // Unlike the permit download, the handbook is identified only by the reference number, which
    // is passed separately from the headers.
    val headersMap = auth.toHeadersMap()

    // The Response is returned unwrapped; callers must handle any failure status.
    return apiService.downloadLearningPermitHandbook(
        headersMap,
        applicationRefNo
    )
}

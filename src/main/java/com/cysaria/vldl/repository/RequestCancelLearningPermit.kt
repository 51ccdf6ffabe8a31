package com.cysaria.vldl.repository

import com.cysaria.common.dao.GeneralJourneyRequest
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import retrofit2.Response

/**
 * Requests to cancel the required learning permit.
 *
 * @param auth The required authorisation information.
 * @param appReferenceNo The required application reference number.
 */
suspend fun IssueNewDriverLicenseRepository.requestCancelLearningPermit(
    auth: LicensingAuth,
    appReferenceNo: String,
): Response<Unit> {

    // The auth details travel only as request headers; the reference number below goes in the body
    // wrapped in a GeneralJourneyRequest.
    val headersMap = auth.toHeadersMap()
    val request = GeneralJourneyRequest(appReferenceNo)

    // The raw Retrofit Response is returned, so the caller must check the status code itself.
    return apiService.cancelLearningPermit(headersMap, request)
}

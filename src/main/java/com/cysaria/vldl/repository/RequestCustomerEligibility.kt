package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.NewDriverLicenseCheckCustomerEligibilityResponse
import retrofit2.Response

/**
 * Requests to check if the user is eligible for a new driver license.
 *
 * @param auth The required authorisation information.
 */
suspend fun IssueNewDriverLicenseRepository.requestCustomerEligibility(
    auth: LicensingAuth
): Response<NewDriverLicenseCheckCustomerEligibilityResponse> {

    // This call sends no body or parameters, so the headers alone must carry everything the
    // eligibility check needs.
    val headersMap = auth.toHeadersMap()

    // The Response is passed back unmapped; a non-success status is not turned into an error here.
    return apiService.checkCustomerEligibilityForNewDriverLicense(headersMap)
}

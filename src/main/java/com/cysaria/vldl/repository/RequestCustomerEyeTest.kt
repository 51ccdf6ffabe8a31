package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.common.dao.vldl.driverinfo.CustomerEyeTest
import retrofit2.Response

/**
 * Requests the user's eye test information for a new driver license.
 *
 * @param auth The required authorisation information.
 */
suspend fun IssueNewDriverLicenseRepository.requestCustomerEyeTest(
    auth: LicensingAuth
): Response<CustomerEyeTest> {

    // Like the eligibility check, the eye test request is made only from the auth headers.
    val headersMap = auth.toHeadersMap()

    // The Response is returned unchanged, so callers read the status and body themselves.
    return apiService.checkCustomerEyeTestForNewDriverLicense(headersMap)
}

/*
 * Adds a suspending repository call that checks driving test eligibility.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.GetCheckEligibilityResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import retrofit2.Response

suspend fun VLDLCommonRepository.checkDrivingTestEligibility(licensingAuth: LicensingAuth): Response<GetCheckEligibilityResponse> {
    // The licensing auth is sent as a header map, and the Retrofit response is returned without
    // checking its status.
    return service.checkDrivingTestEligibility(licensingAuth.toHeadersMap())
}

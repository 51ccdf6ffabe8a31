/*
 * Forwards a VerifyPermitEligibilityRequest to verifyPermitEligibility; the request type comes
 * from the parking dao package, while the response type comes from the common dao package.
 */
package com.cysaria.parking.repository

import com.cysaria.common.dao.VerifyPermitEligibilityResponse
import com.cysaria.parking.dao.parking.VerifyPermitEligibilityRequest
import retrofit2.Response

suspend fun ParkingRepository.verifyPermitEligibilityCall(request: VerifyPermitEligibilityRequest): Response<VerifyPermitEligibilityResponse> {
    return parkingServices.verifyPermitEligibility(request)
}

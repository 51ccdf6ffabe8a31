/*
 * Sends a visitor's OTP verification request to the service without any auth arguments, returning
 * the onboarding response wrapped in Retrofit's Response.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.eScooter.VisitorDetailsOnBoardingResponse
import com.cysaria.vldl.dao.e_scooter_request.VerifyOTPVisitorRequest
import retrofit2.Response

suspend fun VehicleLicenseRepository.verifyOTPForVisitor(
    request: VerifyOTPVisitorRequest
): Response<VisitorDetailsOnBoardingResponse> {
    return service.verifyOTPForVisitor(request = request)
}

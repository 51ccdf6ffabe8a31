/*
 * Holds one OTP request and the repository, and issues the visitor OTP generation call through the
 * repository's service when invoked.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.eScooter.GenerateOTPVisitorResponse
import com.cysaria.vldl.dao.e_scooter_request.VisitorGenerateOtpRequest

import retrofit2.Response

class VisitorGenerateOtpCall(
    private val repository: VehicleLicenseRepository,
    private val request: VisitorGenerateOtpRequest
) {

    /**
     * Returns the Response without inspecting it, so callers read the status and body themselves.
     */
    suspend operator fun invoke(): Response<GenerateOTPVisitorResponse> {
        return repository.service.visitorGenerateOTP(request)
    }
}

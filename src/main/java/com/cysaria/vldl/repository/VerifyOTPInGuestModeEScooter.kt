/*
 * Verifies a guest-mode e-scooter OTP by forwarding the auth type, the auth payload and a separate
 * token to the service.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.eScooter.VerifyOTPResponse
import retrofit2.Response

suspend fun VehicleLicenseRepository.verifyOTPInGuestModeEScooter(
    licencingAuthType: String,
    licencingAuthPayload: String,
    token: String
): Response<VerifyOTPResponse> {
    // Named arguments keep the three same-typed strings from being passed in the wrong positions.
    return service.verifyOTPInGuestModeEScooter(
        licencingAuthType = licencingAuthType,
        licencingAuthPayload = licencingAuthPayload,
        token = token
    )
}

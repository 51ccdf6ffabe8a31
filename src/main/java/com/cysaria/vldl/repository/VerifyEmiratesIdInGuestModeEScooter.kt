/*
 * Verifies the Emirates ID in guest mode for e-scooters by forwarding the auth type, and the
 * payload as token, to the service.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.eScooter.GenerateAuthResponse
import retrofit2.Response

suspend fun VehicleLicenseRepository.verifyEmiratesIdInGuestModeEScooter(
    licencingAuthType: String,
    licencingAuthPayload: String
): Response<GenerateAuthResponse> {
    return service.verifyEmiratesIdInGuestModeEScooter(
        licencingAuthType = licencingAuthType,
        token = licencingAuthPayload
    )
}

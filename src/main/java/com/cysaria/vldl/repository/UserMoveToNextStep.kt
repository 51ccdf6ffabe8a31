/*
 * Advances the user to the next step by passing the auth type, auth payload and step payload
 * straight to the service.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.e_scooter_request.MoveStepsPayLoad
import retrofit2.Response

suspend fun VehicleLicenseRepository.userMoveToNextStep(
    licencingAuthType: String,
    licencingAuthPayload: String,
    moveStepPayload: MoveStepsPayLoad
): Response<Boolean> {
    return service.userMoveToNextStep(
        licencingAuthType = licencingAuthType,
        token = licencingAuthPayload,
        moveSteps = moveStepPayload
    )
}

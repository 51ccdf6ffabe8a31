/*
 * Asks the service to run the theory step again and reports the result as a Boolean.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.e_scooter_request.MoveStepsPayLoad
import retrofit2.Response

/**
 * Auth goes as two raw strings, not a header map.
 */
suspend fun VehicleLicenseRepository.proceedTheoryAgain(
    licencingAuthType:String,
    licencingAuthPayload:String,
    moveSteps: MoveStepsPayLoad
): Response<Boolean> = service.proceedTheoryAgain(licencingAuthType, licencingAuthPayload,moveSteps)

package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.e_scooter_request.MoveStepsPayLoad

/**
 * requestEScooterExamList: for get exam questions list.
 * make an API call using VehicleLicenseService to getEScooterExamList
 */
suspend fun VehicleLicenseRepository.requestEScooterExamList(
    licencingAuthType: String,
    licencingAuthPayload: String,
    moveSteps: MoveStepsPayLoad
) = service.getEScooterExamList(licencingAuthType,licencingAuthPayload,moveSteps)

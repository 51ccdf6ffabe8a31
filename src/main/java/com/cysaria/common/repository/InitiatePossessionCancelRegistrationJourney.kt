package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.cancelVehicleRegistration.InitiatePossessionJourneyCancelRegistrationRequest

// The first service parameter keeps its default value
suspend fun VLDLCommonRepository.initiatePossessionCancelRegistrationJourney(payload: InitiatePossessionJourneyCancelRegistrationRequest) =
    service.initiatePossessionCancelRegistrationJourney(payload = payload)

package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.cancelVehicleRegistration.InitiateJourneyCancelRegistrationRequest

// The first service parameter keeps its default value
suspend fun VLDLCommonRepository.initiateCancelRegistrationJourney(payload: InitiateJourneyCancelRegistrationRequest) =
    service.initiateCancelRegistrationJourney(payload = payload)

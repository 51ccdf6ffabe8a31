package com.cysaria.vldl.repository

/**
 * requestEScooterPreviousTopic: for get previous topic.
 * make an API call using VehicleLicenseService to getEScooterPreviousTopic
 */
suspend fun VehicleLicenseRepository.requestEScooterPreviousTopic(
    licencingAuthType: String,
    licencingAuthPayload: String,
    referenceNo: String
) = service.getEScooterPreviousTopic(licencingAuthType, licencingAuthPayload, referenceNo)

package com.cysaria.vldl.repository

/**
 * requestEScooterNextTopic: for get next topic.
 * make an API call using VehicleLicenseService to getEScooterNextTopic
 */
suspend fun VehicleLicenseRepository.requestEScooterNextTopic(
     licencingAuthType: String,
     licencingAuthPayload: String,
     referenceNo: String
) = service.getEScooterNextTopic(licencingAuthType, licencingAuthPayload, referenceNo)

package com.cysaria.vldl.repository

/**
 * requestEScooterResultExamResult: for get exam result.
 * make an API call using VehicleLicenseService to getEScooterResultExamResult
 */
suspend fun VehicleLicenseRepository.requestEScooterResultExamResult(
    licencingAuthType: String,
    licencingAuthPayload: String,
    referenceNo: String
) = service.getEScooterResultExamResult(licencingAuthType,licencingAuthPayload,referenceNo)

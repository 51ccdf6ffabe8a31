package com.cysaria.vldl.repository

/**
 * requestEScooterPermitInfo: for fetch e_scooter_permit detail.
 * make an API call using VehicleLicenseService to
 * getEScooterPermitInfo
 */
suspend fun VehicleLicenseRepository.requestEScooterPermitInfo(
    licencingAuthType: String,
    licencingAuthPayload: String,
    referenceNo: String
) = service.getEScooterPermitInfo(licencingAuthType, licencingAuthPayload,referenceNo)

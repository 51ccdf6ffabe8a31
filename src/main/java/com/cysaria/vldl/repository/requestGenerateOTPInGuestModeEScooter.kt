package com.cysaria.vldl.repository

/**
 * requestGenerateOTPInGuestModeEScooter: generates an OTP for guest mode e-scooter.
 * make an API call using VehicleLicenseService to generateOTPInGuestModeEScooter
 */
suspend fun VehicleLicenseRepository.requestGenerateOTPInGuestModeEScooter(
    licencingAuthType: String,
    licencingAuthPayload: String
) = service.generateOTPInGuestModeEScooter(licencingAuthType,licencingAuthPayload)

/*
 * Asks the repository's service for the active journey of moving a driver license to Dubai under a
 * chosen scenario, as a suspend extension on TransferringDrivingProfileRepository.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.transferringDrivingProfile.TransferringDrivingLicenseScenarioEnum
import com.cysaria.vldl.dao.transferringDrivingProfile.journey.TransferringDrivingProfileActiveJourneyResponse
import retrofit2.Response

/**
 * Forwards the headers and scenario unchanged and returns the raw Retrofit Response, so callers
 * must check success and read the body themselves.
 */
suspend fun TransferringDrivingProfileRepository.transferringDriverLicenseToDubaiActiveJourney(
    licenseAuthHeaders: Map<String, String>,
    scenario: TransferringDrivingLicenseScenarioEnum
): Response<TransferringDrivingProfileActiveJourneyResponse.TransferringDriverLicenseToDubaiActiveJourneyResponse> =
    service.getTransferringDriverLicenseToDubaiActiveJourney(licenseAuthHeaders, scenario)

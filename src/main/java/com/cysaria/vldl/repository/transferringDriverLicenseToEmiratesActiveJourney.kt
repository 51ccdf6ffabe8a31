/*
 * Asks the repository's service for the active journey of moving a driver license to another
 * emirate, as a suspend extension taking prebuilt headers and a scenario.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.transferringDrivingProfile.TransferringDrivingLicenseScenarioEnum
import com.cysaria.vldl.dao.transferringDrivingProfile.journey.TransferringDrivingProfileActiveJourneyResponse
import retrofit2.Response

/**
 * Returns the service's Retrofit Response untouched, so HTTP error codes come back inside the
 * Response rather than being turned into exceptions here.
 */
suspend fun TransferringDrivingProfileRepository.transferringDriverLicenseToEmiratesActiveJourney(
    licenseAuthHeaders: Map<String, String>,
    scenario: TransferringDrivingLicenseScenarioEnum,
): Response<TransferringDrivingProfileActiveJourneyResponse.TransferringDriverLicenseToEmiratesActiveJourneyResponse> =
    service.getTransferringDriverLicenseToEmiratesActiveJourney(licenseAuthHeaders, scenario)

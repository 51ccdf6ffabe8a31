/*
 * Asks the repository's service for the active journey of moving a learning file to another
 * emirate, as a suspend extension that returns the raw Retrofit Response.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.transferringDrivingProfile.journey.TransferringDrivingProfileActiveJourneyResponse
import retrofit2.Response

/**
 * Calls the service's OtherEmirates journey endpoint, passing only the headers and no scenario.
 */
suspend fun TransferringDrivingProfileRepository.transferringLearningFileToEmiratesActiveJourney(
    licenseAuthHeaders: Map<String, String>,
): Response<TransferringDrivingProfileActiveJourneyResponse.TransferringLearningFileToEmiratesActiveJourneyResponse> =
    service.getTransferringLearningFileToOtherEmiratesActiveJourney(licenseAuthHeaders)

/*
 * Asks the repository's service for the active journey of moving a learning file to Dubai, as a
 * suspend extension returning the raw Retrofit Response.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.transferringDrivingProfile.journey.TransferringDrivingProfileActiveJourneyResponse
import retrofit2.Response

/**
 * Takes only headers, with no scenario argument.
 */
suspend fun TransferringDrivingProfileRepository.transferringLearningFileToDubaiActiveJourney(
    licenseAuthHeaders: Map<String, String>,
): Response<TransferringDrivingProfileActiveJourneyResponse.TransferringLearningFileToDubaiActiveJourneyResponse> =
    service.getTransferringLearningFileToDubaiActiveJourney(licenseAuthHeaders)

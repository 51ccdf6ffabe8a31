/*
 * Picks the create-journey request for a transfer scenario and returns its outcome as a
 * NetworkResult of TransferDrivingProfileCreateJourneyModel. Three scenarios call their endpoint
 * through safeApiCall with a mapper into that model. The learning-file-to-other-emirates scenario
 * calls a validate endpoint and builds its result itself. The when has no else branch, so adding
 * an enum constant stops it compiling until a branch is added.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.isGeneralSuccess
import com.cysaria.common.network.toGenericErrorResult
import com.cysaria.common.network.toSuccessResult
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDrivingProfileCreateJourneyModel
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferringDrivingLicenseScenarioEnum

/**
 * Each branch passes licensingAuth unchanged to its request, so the scenario alone decides which
 * endpoint is called.
 */
internal suspend fun TransferringDrivingProfileRepository.callTransferringDrivingProfileCreateJourney(
    scenarioEnum: TransferringDrivingLicenseScenarioEnum,
    licensingAuth: LicensingAuth,
): NetworkResult<TransferDrivingProfileCreateJourneyModel> = when (scenarioEnum) {
        TransferringDrivingLicenseScenarioEnum.TRANSFERRING_DRIVER_LICENSE_TO_DUBAI ->
            safeApiCall(
                apiCall = { createJourney(licensingAuth) },
                mapper = { it.toTransferDrivingProfileCreateJourneyModel() },
            )
    // Both driver-license branches map their responses with the same
    // toTransferDrivingProfileCreateJourneyModel extension.
    TransferringDrivingLicenseScenarioEnum.TRANSFERRING_DRIVER_LICENSE_TO_OTHER_EMIRATES ->
            safeApiCall(
                apiCall = { createOtherEmirateJourney(licensingAuth) },
                mapper = { it.toTransferDrivingProfileCreateJourneyModel() },
            )
        // Uses the standalone mapper, which keeps only the response's referenceNo.
        TransferringDrivingLicenseScenarioEnum.TRANSFERRING_LEARNING_FILE_TO_DUBAI ->
            safeApiCall(
                apiCall = { learningFileToDubaiCreateJourneyApiCall(licensingAuth) },
                mapper = { learningFileToDubaiCreateJourneyMapper(it) },
            )
    // This scenario only validates here; the journey's reference comes later, so a passed
    // validation gives a model with no reference number and a failed one its error.
    TransferringDrivingLicenseScenarioEnum.TRANSFERRING_LEARNING_FILE_TO_OTHER_EMIRATES -> {
            // No mapper is passed here; only the success check below reads this result.
            val response = safeApiCall(
                apiCall = { learningFileToOtherEmirateValidateJourneyApiCall(licensingAuth) },
            )
            // On success the validation body is not read at all. On failure the response is
            // rewrapped with toGenericErrorResult, so callers get the same result type as from the
            // other branches.
            if (response.isGeneralSuccess()) TransferDrivingProfileCreateJourneyModel().toSuccessResult()
            else response.toGenericErrorResult()
    }
}

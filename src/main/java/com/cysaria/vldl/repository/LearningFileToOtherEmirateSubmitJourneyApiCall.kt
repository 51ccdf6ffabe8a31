/*
 * Sends the submit step of the learning-file-to-other-emirates journey, with licensingAuth as
 * headers and a TransferLearningFileToOtherEmirateRequest body.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDrivingProfileRequestBody

/**
 * The service result is returned unchanged; no safeApiCall or mapping happens here.
 */
internal suspend fun TransferringDrivingProfileRepository.learningFileToOtherEmirateSubmitJourneyApiCall(licensingAuth: LicensingAuth, requestBody: TransferDrivingProfileRequestBody.TransferLearningFileToOtherEmirateRequest) = service.callTransferringLearningFileToOtherEmirateSubmitJourney(licensingAuth.toHeadersMap(), requestBody)

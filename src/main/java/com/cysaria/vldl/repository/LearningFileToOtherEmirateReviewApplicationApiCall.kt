/*
 * Sends the review-application step of the learning-file-to-other-emirates journey, with
 * licensingAuth as headers and a GeneralJourneyRequest body.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDrivingProfileRequestBody

/**
 * The service result is returned as is, with no safeApiCall or mapper applied here.
 */
internal suspend fun TransferringDrivingProfileRepository.learningFileToOtherEmirateReviewApplicationApiCall(licensingAuth: LicensingAuth, requestBody: TransferDrivingProfileRequestBody.GeneralJourneyRequest) = service.callTransferringLearningFileToOtherEmirateSubmitJourneyReviewApplication(licensingAuth.toHeadersMap(), requestBody)

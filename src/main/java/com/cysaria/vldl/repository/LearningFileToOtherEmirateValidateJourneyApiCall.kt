/*
 * Sends the validate step that the create-journey dispatcher uses for the
 * learning-file-to-other-emirates scenario, sending licensingAuth as headers and no body.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap

internal suspend fun TransferringDrivingProfileRepository.learningFileToOtherEmirateValidateJourneyApiCall(licensingAuth: LicensingAuth) = service.callTransferringLearningFileToOtherEmirateValidateJourney(licensingAuth.toHeadersMap())

/*
 * Sends the create-journey request for moving a learning file to Dubai, turning licensingAuth into
 * request headers.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap

internal suspend fun TransferringDrivingProfileRepository.learningFileToDubaiCreateJourneyApiCall(licensingAuth: LicensingAuth) = service.callTransferringLearningFileToDubaiCreateJourney(licensingAuth.toHeadersMap())

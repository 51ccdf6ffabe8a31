/*
 * Fetches transfer journey info for a learning file bound for another emirate, keyed by an
 * application reference number.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.transferringDrivingProfile.journey.TransferringLearningFileToEmiratesJourneyInfoResponse
import retrofit2.Response

suspend fun TransferringDrivingProfileRepository.getTransferringLearningFileToOtherEmiratesJourneyInfo(
    licensingAuth: LicensingAuth,
    appReferenceNo: String
): Response<TransferringLearningFileToEmiratesJourneyInfoResponse> {
    // The raw Response is returned unchanged, so callers must check its status and a possibly null
    // body themselves.
    return service.getTransferringLearningFileToOtherEmiratesJourneyInfo(
        licensingAuth.toHeadersMap(),
        appReferenceNo
    )
}

/*
 * Reads the current journey phase for modifying a learning permit, keyed by application reference
 * number, with the credentials sent as headers.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.modify.ModifyPermitActiveJourneyResponse
import retrofit2.Response

@Suppress("ComplexMethod", "unused")
internal suspend fun IssueNewDriverLicenseRepository.getModifyLearningPermitActiveJourneyPhase(
    licensingAuth: LicensingAuth,
    applicationRefNo: String,
): Response<ModifyPermitActiveJourneyResponse> {
    val response = apiService.getModifyLearningPermitActiveJourneyPhase(
        licensingAuth.toHeadersMap(),
        applicationRefNo,
    )
    // The response is returned as is, and status and body checks are left to the caller.
    return response
}

/*
 * Fetches the list of reasons offered for transferring a learning file to another emirate, sending
 * only the auth headers.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferReasonListResponse
import retrofit2.Response

suspend fun TransferringDrivingProfileRepository.getTransferringLearningFileToOtherEmirateTransferReasons(licensingAuth: LicensingAuth): Response<TransferReasonListResponse> {
    // Callers inspect the returned Response directly.
    return service.getTransferringLearningFileToOtherEmirateTransferReasons(
        licensingAuth.toHeadersMap()
    )
}

/*
 * Uploads attached documents for transferring a learning file to another emirate, using a request
 * type distinct from the Dubai and driver-license uploads.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDrivingProfileRequestBody
import retrofit2.Response

suspend fun TransferringDrivingProfileRepository.uploadAttachedDocumentsForTransferringLearningFileToOtherEmirate(
    licensingAuth: LicensingAuth,
    requestBody: TransferDrivingProfileRequestBody.UploadDocumentForTransferLearningFileToOtherEmirateRequest
): Response<Any?> {
    // Exceptions from the suspended service call are not caught here and reach the caller.
    return service.uploadAttachedDocumentsForTransferringLearningFileToOtherEmirate(
        licensingAuth.toHeadersMap(),
        requestBody
    )
}

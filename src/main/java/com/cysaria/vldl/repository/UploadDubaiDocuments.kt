/*
 * Uploads attached documents for transferring a learning file to Dubai, passing the Dubai-specific
 * request body through with the auth headers.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDrivingProfileRequestBody
import retrofit2.Response

suspend fun TransferringDrivingProfileRepository.uploadAttachedDocumentsForTransferringLearningFileToDubai(
    licensingAuth: LicensingAuth,
    requestBody: TransferDrivingProfileRequestBody.UploadDocumentForTransferLearningFileToDubaiRequest
): Response<Any?> {
    // Headers are derived from licensingAuth on every call rather than cached here.
    return service.uploadAttachedDocumentsForTransferringLearningFileToDubai(
        licensingAuth.toHeadersMap(),
        requestBody
    )
}

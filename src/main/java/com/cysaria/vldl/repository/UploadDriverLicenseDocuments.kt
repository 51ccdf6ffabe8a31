/*
 * Uploads attached documents for transferring a driver license to another emirate, sending the
 * prebuilt request body along with the auth headers.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDrivingProfileRequestBody
import retrofit2.Response

suspend fun TransferringDrivingProfileRepository.uploadAttachedDocumentsForTransferringDriverLicenseToOtherEmirate(
    licensingAuth: LicensingAuth,
    requestBody: TransferDrivingProfileRequestBody.UploadDocumentForTransferDriverLicenseToOtherEmirateRequest
): Response<Any?> {
    // The response body is typed Any?, so callers get no parsed result beyond the status.
    return service.uploadAttachedDocumentsForTransferringDriverLicenseToOtherEmirate(
        licensingAuth.toHeadersMap(),
        requestBody
    )
}

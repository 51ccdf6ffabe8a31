/*
 * Uploads the foreign driving licence attachments payload built by the caller, adding licensing
 * auth headers.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.foreignLicense.SubmitForeignDrivingLicenseAttachmentsRequest
import retrofit2.Response

/**
 * The request body is passed through unchanged. Response<Any> leaves the reply untyped, so callers
 * must read it themselves.
 */
suspend fun IssueNewDriverLicenseRepository.callSubmitForeignDrivingLicenseAttachments(
    licensingAuth: LicensingAuth,
    requestBody: SubmitForeignDrivingLicenseAttachmentsRequest,
): Response<Any> =
    apiService.callSubmitForeignDrivingLicenseAttachments(
        licenseAuthHeaders = licensingAuth.toHeadersMap(),
        requestBody = requestBody
    )

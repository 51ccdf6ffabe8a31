/*
 * Loads new licence application info for one reference number, passing the credentials as a header
 * map to the API service.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.NewDriverLicenseApplicationInfoResponse
import retrofit2.Response

@Suppress("ComplexMethod", "unused")
internal suspend fun IssueNewDriverLicenseRepository.getLicenseApplicationInfo(
    appReferenceNo: String,
    licensingAuth: LicensingAuth,
): Response<NewDriverLicenseApplicationInfoResponse> {
    // The reference number comes first here, unlike the other calls in this document, which pass
    // the headers first.
    val response = apiService.getLicenseApplicationInfo(
        appReferenceNo,
        licensingAuth.toHeadersMap(),
    )
    return response
}

/*
 * Fetches the new licence details for the renew journey only, with headers built from
 * licensingAuth and no action argument.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.driverLicenseNew.renewReplaceAmend.RenewDriverLicenseNewLicenseInfoResponse
import retrofit2.Response

suspend fun getRenewDriverLicenseNewLicenseInfo(
    repository: RenewReplaceDriverLicenseRepository,
    licensingAuth: LicensingAuth
): Response<RenewDriverLicenseNewLicenseInfoResponse> {
    // The Response comes back unwrapped, so the caller handles failed statuses.
    return  repository.service.getRenewDriverLicenseNewLicenseInfo(
        licensingAuth.toHeadersMap()
    )
}

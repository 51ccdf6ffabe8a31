/*
 * Requests foreign driving license config through the repository's API service, sending the auth
 * as headers and the application reference number as a plain string.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap

internal suspend fun fetchForeignDrivingLicenseConfig(
    repository: IssueNewDriverLicenseRepository,
    licensingAuth: LicensingAuth,
    appReferenceNo: String
) =
    repository.apiService.getForeignDrivingLicenseConfig(
        licensingAuth.toHeadersMap(),
        appReferenceNo
    )

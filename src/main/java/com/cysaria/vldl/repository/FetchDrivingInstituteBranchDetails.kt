/*
 * Requests one driving institute branch's details from the repository's API service, passing the
 * auth as headers and the trade license unchanged.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap

internal suspend fun fetchDrivingInstituteBranchDetails(
    repository: IssueNewDriverLicenseRepository,
    licensingAuth: LicensingAuth,
    tradeLicense: String,
) = repository.apiService.getDrivingInstituteBranchDetails(licensingAuth.toHeadersMap(), tradeLicense)

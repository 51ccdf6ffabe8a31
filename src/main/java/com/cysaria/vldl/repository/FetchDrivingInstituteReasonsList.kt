/*
 * Requests the driving institute reasons list through the repository's API service, sending only
 * the auth as headers.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap

internal suspend fun fetchDrivingInstituteReasonsList(
    repository: IssueNewDriverLicenseRepository,
    licensingAuth: LicensingAuth
) = repository.apiService.getDrivingInstituteReasonsList(licensingAuth.toHeadersMap())

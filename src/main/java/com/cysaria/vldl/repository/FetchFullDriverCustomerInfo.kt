/*
 * Requests the full driver customer info through the repository's API service, identified only by
 * the auth headers.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap

internal suspend fun fetchFullDriverCustomerInfo(
    repository: IssueNewDriverLicenseRepository, licensingAuth: LicensingAuth
) = repository.apiService.getFullDriverCustomerInfo(licensingAuth.toHeadersMap())

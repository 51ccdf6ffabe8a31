/*
 * Requests global driver license categories through the repository's API service, choosing one of
 * two endpoints by a flag.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap

internal suspend fun fetchGlobalDriverLicenseCategoriesList(
    repository: IssueNewDriverLicenseRepository,
    isSearchByStateCode: Boolean,
    licensingAuth: LicensingAuth,
    code: String
) = if (isSearchByStateCode) {
    // With the flag set, code goes to the by-state endpoint; otherwise the same code and headers
    // go to the general list endpoint.
    repository.apiService.getGlobalDriverLicenseCategoriesListByState(
        licensingAuth.toHeadersMap(),
        code
    )
} else {
    repository.apiService.getGlobalDriverLicenseCategoriesList(
        licensingAuth.toHeadersMap(),
        code
    )
}

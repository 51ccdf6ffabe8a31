/*
 * Requests the licence categories that match the given request, forwarding it with the credentials
 * converted to headers.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.common.dao.vldl.driverLicense.MatchingRtaDriverLicenseCategoriesRequest
import com.cysaria.common.dao.vldl.driverLicense.RtaDriverLicenseCategoryResponse
import retrofit2.Response

@Suppress("ComplexMethod", "unused")
internal suspend fun IssueNewDriverLicenseRepository.getMatchingRtaDriverLicenseCategoriesList(
    licensingAuth: LicensingAuth,
    request: MatchingRtaDriverLicenseCategoriesRequest
): Response<List<RtaDriverLicenseCategoryResponse>> {
    val response = apiService.getMatchingRtaDriverLicenseCategoriesList(
        licensingAuth.toHeadersMap(),
        request,
    )
    // The Response comes back untouched, so callers check its status before reading the list,
    // whose body is null when the call fails.
    return response
}

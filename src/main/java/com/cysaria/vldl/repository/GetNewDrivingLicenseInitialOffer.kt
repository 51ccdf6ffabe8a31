/*
 * Obtains the initial offer for a new driving licence by sending the offer request and the
 * credential headers to the API service, then returns the typed Response directly.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.NewDriverLicenseInitialOfferRequest
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.NewDriverLicenseInitialOfferResponse
import retrofit2.Response

@Suppress("ComplexMethod", "unused")
internal suspend fun IssueNewDriverLicenseRepository.getNewDrivingLicenseInitialOffer(
    licensingAuth: LicensingAuth,
    requestBody: NewDriverLicenseInitialOfferRequest
): Response<NewDriverLicenseInitialOfferResponse> {
    // The headers are built anew from licensingAuth on each call.
    val response = apiService.getNewDrivingLicenseInitialOffer(
        licensingAuth.toHeadersMap(),
        requestBody,
    )
    return response
}

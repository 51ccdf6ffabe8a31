/*
 * Passes a final-offer submission to apiService with the licensing auth converted to a headers
 * map.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.SubmitSelectedDrivingInstituteFinalOfferRequest

/**
 * Unlike submitFinalOfferApplicationCall, the whole request body goes to apiService unchanged.
 */
internal suspend fun IssueNewDriverLicenseRepository.submitFinalOfferCall(
    licensingAuth: LicensingAuth,
    requestBody: SubmitSelectedDrivingInstituteFinalOfferRequest
) = apiService.submitFinalOfferForNewDrivingLicense(
    licensingAuth.toHeadersMap(),
    requestBody
)

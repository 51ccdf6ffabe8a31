/*
 * Forwards an application submission to apiService, with the licensing auth converted to a headers
 * map.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.GeneralJourneyRequest
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.SubmitSelectedDrivingInstituteFinalOfferRequest

/**
 * Only applicationReferenceNo is sent, wrapped in a GeneralJourneyRequest; no other field of the
 * request body is passed on.
 */
internal suspend fun IssueNewDriverLicenseRepository.submitFinalOfferApplicationCall(
    licensingAuth: LicensingAuth,
    requestBody: SubmitSelectedDrivingInstituteFinalOfferRequest
) = apiService.submitApplicationForNewDrivingLicense(
    licensingAuth.toHeadersMap(),
    GeneralJourneyRequest(requestBody.applicationReferenceNo)
)

/*
 * Accepts the training contract during a driving-institute change, for the application that the
 * reference number identifies.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.GeneralJourneyRequest
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import kotlin.Unit
import retrofit2.Response

/**
 * Wraps the bare reference number in a GeneralJourneyRequest, so callers don't build the body
 * themselves.
 */
suspend fun IssueNewDriverLicenseRepository.callChangeInstituteAcceptTrainingContract(licensingAuth: LicensingAuth, appReferenceNo: String): Response<Unit> = apiService.callChangeInstituteAcceptTrainingContract(licensingAuth.toHeadersMap(), GeneralJourneyRequest(appReferenceNo))

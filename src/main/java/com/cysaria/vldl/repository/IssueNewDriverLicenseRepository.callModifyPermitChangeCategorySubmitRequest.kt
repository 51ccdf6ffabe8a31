/*
 * Submits a learning-permit category change request, sending only the application reference.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.GeneralJourneyRequest
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import kotlin.Unit
import retrofit2.Response

/**
 * The reference number becomes a GeneralJourneyRequest. An empty Response body means success is
 * read from the status code.
 */
suspend fun IssueNewDriverLicenseRepository.callModifyPermitChangeCategorySubmitRequest(licensingAuth: LicensingAuth, appReferenceNo: String): Response<Unit> = apiService.callModifyPermitChangeCategorySubmitRequest(licensingAuth.toHeadersMap(), GeneralJourneyRequest(appReferenceNo))

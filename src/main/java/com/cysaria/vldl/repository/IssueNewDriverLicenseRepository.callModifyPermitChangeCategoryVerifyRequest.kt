/*
 * Verifies a learning-permit category change request for the given application reference.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.GeneralJourneyRequest
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import kotlin.Unit
import retrofit2.Response

/**
 * This builds the same GeneralJourneyRequest as the submit call but hits the verify endpoint, and
 * callers check its status before submitting.
 */
suspend fun IssueNewDriverLicenseRepository.callModifyPermitChangeCategoryVerifyRequest(licensingAuth: LicensingAuth, appReferenceNo: String): Response<Unit> = apiService.callModifyPermitChangeCategoryVerifyRequest(licensingAuth.toHeadersMap(), GeneralJourneyRequest(appReferenceNo))

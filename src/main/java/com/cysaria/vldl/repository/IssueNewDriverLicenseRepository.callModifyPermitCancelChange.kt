/*
 * Cancels a pending learning-permit modification through the API service.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.GeneralJourneyRequest
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import kotlin.Unit
import retrofit2.Response

/**
 * The caller builds the GeneralJourneyRequest, unlike the category calls, which take a plain
 * reference number.
 */
suspend fun IssueNewDriverLicenseRepository.callModifyPermitCancelChange(licensingAuth: LicensingAuth, requestBody: GeneralJourneyRequest): Response<Unit> = apiService.callModifyPermitCancelChange(licensingAuth.toHeadersMap(), requestBody)

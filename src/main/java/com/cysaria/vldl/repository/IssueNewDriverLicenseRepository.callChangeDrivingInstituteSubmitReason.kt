/*
 * Sends the reason for changing a driving institute, using the auth-derived headers and the
 * caller's request through the repository's API service.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.modify.ChangeDrivingInstituteSubmitReasonRequest
import kotlin.Unit
import retrofit2.Response

/**
 * Nothing is built here, because the caller supplies the whole body. Retrofit returns an HTTP
 * error status inside the Response.
 */
suspend fun IssueNewDriverLicenseRepository.callChangeDrivingInstituteSubmitReason(licensingAuth: LicensingAuth, requestBody: ChangeDrivingInstituteSubmitReasonRequest): Response<Unit> = apiService.callChangeDrivingInstituteSubmitReason(licensingAuth.toHeadersMap(), requestBody)

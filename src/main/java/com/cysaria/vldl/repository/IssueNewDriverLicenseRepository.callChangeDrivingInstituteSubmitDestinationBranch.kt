/*
 * Sends the request to change the destination branch of a driving-institute submission. It
 * forwards the request to the repository's API service, with headers taken from the licensing
 * auth.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.modify.CallChangeDrivingInstituteSubmitDestinationBranchRequest
import kotlin.Unit
import retrofit2.Response

/**
 * The request body is passed on unchanged. The Response carries no body, so callers decide success
 * from its HTTP status alone.
 */
suspend fun IssueNewDriverLicenseRepository.callChangeDrivingInstituteSubmitDestinationBranch(licensingAuth: LicensingAuth, requestBody: CallChangeDrivingInstituteSubmitDestinationBranchRequest): Response<Unit> = apiService.callChangeDrivingInstituteSubmitDestinationBranch(licensingAuth.toHeadersMap(), requestBody)

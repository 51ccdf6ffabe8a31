/*
 * Fetches the learning file summary for a transfer to other emirates by passing the auth header
 * map and referenceNo to the service, as the call's first and second arguments.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.driver.detailedInfo.DetailedDriverLearningFileSummaryResponse
import retrofit2.Response

suspend fun TransferringDrivingProfileRepository.fetchTransferLearningFileToOtherEmiratesFileSummary(
    licensingAuth: LicensingAuth,
    referenceNo: String,
): Response<DetailedDriverLearningFileSummaryResponse> = service.getTransferringLearningFileToOtherEmiratesFileSummary(licensingAuth.toHeadersMap(), referenceNo)

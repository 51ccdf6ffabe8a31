/*
 * Forwards a pay-in-center transaction body to apiService with the licensing auth turned into
 * headers.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.PayInCenterCreateTransactionRequestBody

/**
 * Suspends until apiService returns, and takes its return type from that call.
 */
internal suspend fun IssueNewDriverLicenseRepository.submitPayInCenterPayAndConfirmsCall(
    licensingAuth: LicensingAuth,
    requestBody: PayInCenterCreateTransactionRequestBody
) = apiService.submitPayInCenterPayAndConfirms(
    licensingAuth.toHeadersMap(),
    requestBody
)

/*
 * Asks the repository's service for the document matrix of moving a learning file to another
 * emirate, parsed into the same ResponseDocumentMatrix type as the Dubai call.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.internationalDriver.document.ResponseDocumentMatrix
import retrofit2.Response

/**
 * Converts LicensingAuth to a header map before the call.
 */
suspend fun TransferringDrivingProfileRepository.transferringLearningFileToOtherEmirateDocumentMatrix(
    licensingAuth: LicensingAuth
): Response<ResponseDocumentMatrix> =
    service.getTransferringLearningFileToOtherEmirateDocumentMatrix(licensingAuth.toHeadersMap())

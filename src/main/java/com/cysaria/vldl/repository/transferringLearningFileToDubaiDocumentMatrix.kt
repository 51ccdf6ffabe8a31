/*
 * Asks the repository's service for the document matrix of moving a learning file to Dubai, using
 * the shared ResponseDocumentMatrix type.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.internationalDriver.document.ResponseDocumentMatrix
import retrofit2.Response

/**
 * Builds the headers from LicensingAuth with toHeadersMap before the call.
 */
suspend fun TransferringDrivingProfileRepository.transferringLearningFileToDubaiDocumentMatrix(
    licensingAuth: LicensingAuth
): Response<ResponseDocumentMatrix> =
    service.getTransferringLearningFileToDubaiDocumentMatrix(licensingAuth.toHeadersMap())

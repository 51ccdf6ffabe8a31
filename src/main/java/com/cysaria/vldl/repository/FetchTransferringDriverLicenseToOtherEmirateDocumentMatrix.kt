/*
 * Fetches the document matrix for transferring a driver license to another emirate, reusing the
 * ResponseDocumentMatrix type from the international driver package, with auth sent as headers.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.internationalDriver.document.ResponseDocumentMatrix
import retrofit2.Response

suspend fun TransferringDrivingProfileRepository.fetchTransferringDriverLicenseToOtherEmirateDocumentMatrix(
    licensingAuth: LicensingAuth
): Response<ResponseDocumentMatrix> = service.getTransferringDriverLicenseToOtherEmirateDocumentMatrix(licensingAuth.toHeadersMap())

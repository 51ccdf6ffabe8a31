/*
 * Fetches license info for transferring a driver license to Dubai using only auth headers; body()
 * is null on a non-2xx status, so check isSuccessful first.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.driver.detailedInfo.DetailedDriverLicenseInfoResponse
import retrofit2.Response

suspend fun TransferringDrivingProfileRepository.fetchTransferringDriverLicenseToDubaiLicenseInfo(
    licensingAuth: LicensingAuth,
): Response<DetailedDriverLicenseInfoResponse> = service.getTransferringDriverLicenseToDubaiLicenseInfo(licensingAuth.toHeadersMap())

/*
 * Fetches violations info for transferring a license to other emirates; network failures throw
 * from the suspend call, while HTTP errors stay in the Response.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.common.dao.vldl.driverinfo.ViolationsInfo
import retrofit2.Response

suspend fun TransferringDrivingProfileRepository.fetchTransferringDriverLicenseToOtherEmiratesViolationsInfo(
    licensingAuth: LicensingAuth,
): Response<ViolationsInfo> = service.getTransferringDriverLicenseToOtherEmiratesViolationsInfo(licensingAuth.toHeadersMap())

/*
 * Asks the repository's service whether transferring a driving profile is allowed, as a suspend
 * call that returns the raw Retrofit Response.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferringDrivingProfileAllowedServiceResponse
import retrofit2.Response

/**
 * Builds the request headers from LicensingAuth via toHeadersMap, unlike the journey calls, which
 * take a ready-made header map.
 */
suspend fun TransferringDrivingProfileRepository.transferringDrivingProfileAllowedService(
    licensingAuth: LicensingAuth
): Response<TransferringDrivingProfileAllowedServiceResponse> =
    service.getTransferringDrivingProfileAllowedService(licensingAuth.toHeadersMap())

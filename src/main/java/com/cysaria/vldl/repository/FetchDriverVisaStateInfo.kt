/*
 * Fetches the driver's visa state as one EmirateStateResponse; HTTP error statuses come back
 * inside the Response rather than as thrown exceptions.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.transferringDrivingProfile.EmirateStateResponse
import retrofit2.Response

suspend fun TransferringDrivingProfileRepository.fetchDriverVisaStateInfo(licensingAuth: LicensingAuth): Response<EmirateStateResponse> = service.getTransferringDrivingProfileDriverVisaStateInfo(licensingAuth.toHeadersMap())

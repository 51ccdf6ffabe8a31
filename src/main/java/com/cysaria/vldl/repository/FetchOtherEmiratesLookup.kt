/*
 * Fetches the list of other emirates, using EmirateStateResponse as the element type; the list is
 * only read from the body of a successful Response.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.transferringDrivingProfile.EmirateStateResponse
import retrofit2.Response

suspend fun TransferringDrivingProfileRepository.fetchOtherEmiratesLookup(licensingAuth: LicensingAuth): Response<List<EmirateStateResponse>> = service.getTransferringDrivingProfileOtherEmiratesLookup(licensingAuth.toHeadersMap())

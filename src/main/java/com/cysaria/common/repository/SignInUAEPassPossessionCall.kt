/*
 * Forwards an authorization code and application reference number to the repository's service and
 * returns its Retrofit response unchanged.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.cancelVehicleRegistration.JourneyInvoice
import retrofit2.Response

suspend fun VLDLCommonRepository.signInUAEPassPossessionCall(
    authorizationCode: String,
    appRefNo: String
): Response<JourneyInvoice> = service.signInUAEPassPossession(authorizationCode, appRefNo)

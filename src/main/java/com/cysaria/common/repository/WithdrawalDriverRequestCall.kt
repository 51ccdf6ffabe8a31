/*
 * Passes a driver withdrawal payload straight to the service and returns its raw Retrofit
 * response, typed as a cancel-registration application response.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ApplicationResponseCancelRegistration
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.WithdrawalDriverRequest
import retrofit2.Response

suspend fun VLDLCommonRepository.withdrawalDriverRequestCall(
    payload: WithdrawalDriverRequest
): Response<ApplicationResponseCancelRegistration> = service.withdrawalDriverRequest(payload)

/*
 * Passes a center-selection request for registration cancellation straight to the repository's
 * service and returns the raw Retrofit response.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ApplicationResponseCancelRegistration
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectCenterServiceRequest
import retrofit2.Response

/**
 * Nothing is unwrapped or checked here, so callers must read isSuccessful and body themselves.
 */
internal suspend fun VLDLCommonRepository.selectCenterForCancelRegistration(request: SelectCenterServiceRequest): Response<ApplicationResponseCancelRegistration> = service.selectCenterForCancelRegistration(request)

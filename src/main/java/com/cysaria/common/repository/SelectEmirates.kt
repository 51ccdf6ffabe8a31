/*
 * Forwards an emirate-selection request to the repository's service and returns its Response as
 * received.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ApplicationResponseCancelRegistration
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ToSelectEmirateRequest
import retrofit2.Response

/**
 * No status check happens here, so callers read isSuccessful and body.
 */
internal suspend fun VLDLCommonRepository.selectEmirates(request: ToSelectEmirateRequest): Response<ApplicationResponseCancelRegistration> = service.selectEmirates(request)

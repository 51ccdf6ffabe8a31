/*
 * Sends the possession variant of the cancel-registration center selection to the repository's
 * service and hands back its Response unmodified.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ApplicationResponseCancelRegistration
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectCenterServiceRequest
import retrofit2.Response

/**
 * It suspends, so it must run in a coroutine, and being internal it can be called only from within
 * this module.
 */
internal suspend fun VLDLCommonRepository.selectCenterForCancelRegistrationPossession(request: SelectCenterServiceRequest): Response<ApplicationResponseCancelRegistration> = service.selectCenterForCancelRegistrationPossession(request)

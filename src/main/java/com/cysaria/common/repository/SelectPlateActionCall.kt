/*
 * Binds a repository and a SelectPlateActionRequest so that a later suspending call() sends them
 * to selectPlateAction.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ApplicationResponseCancelRegistration
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectPlateActionRequest
import retrofit2.Response

internal class SelectPlateActionCall(
    private val repository: VLDLCommonRepository,
    private val payload: SelectPlateActionRequest
) {
    /**
     * Each call resends the same stored payload, and the caller checks the Response status.
     */
    suspend fun call(): Response<ApplicationResponseCancelRegistration> =
        repository.service.selectPlateAction(payload)
}

/*
 * Holds a repository and a SelectPlateActionRequest until call() sends them to
 * selectPlateActionPossession, returning the Retrofit Response.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ApplicationResponseCancelRegistration
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectPlateActionRequest
import retrofit2.Response

internal class SelectPlateActionPossessionCall(
    private val repository: VLDLCommonRepository,
    private val payload: SelectPlateActionRequest
) {
    /**
     * Construction sends nothing, and each call makes one request with the stored payload.
     */
    suspend fun call(): Response<ApplicationResponseCancelRegistration> =
        repository.service.selectPlateActionPossession(payload)
}

/*
 * Fetches vehicle models from salikService, with safeApiCall turning the call into a
 * NetworkResult.
 */
package com.cysaria.services.repository

import com.cysaria.common.network.NetworkResult
import com.cysaria.services.dao.salik.activateTag.VehicleModelResponse

suspend fun SalikRepository.fetchVehicleModels(): NetworkResult<List<VehicleModelResponse>> =
    safeApiCall { salikService.getVehicleModel() }

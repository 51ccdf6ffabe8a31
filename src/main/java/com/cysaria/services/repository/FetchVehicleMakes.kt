/*
 * Fetches vehicle makes from salikService, with safeApiCall turning the call into a NetworkResult.
 */
package com.cysaria.services.repository

import com.cysaria.common.network.NetworkResult
import com.cysaria.services.dao.salik.activateTag.VehicleMakeResponse

suspend fun SalikRepository.fetchVehicleMakes(): NetworkResult<List<VehicleMakeResponse>> =
    safeApiCall { salikService.getVehicleMake() }

/*
 * Fetches vehicle colors from salikService, with safeApiCall turning the call into a
 * NetworkResult.
 */
package com.cysaria.services.repository

import com.cysaria.common.network.NetworkResult
import com.cysaria.services.dao.salik.activateTag.VehicleColorResponse

suspend fun SalikRepository.fetchVehicleColors(): NetworkResult<List<VehicleColorResponse>> =
    safeApiCall { salikService.getVehicleColor() }

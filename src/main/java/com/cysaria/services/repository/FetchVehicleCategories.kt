/*
 * Fetches vehicle categories from salikService, with safeApiCall turning the call into a
 * NetworkResult.
 */
package com.cysaria.services.repository

import com.cysaria.common.network.NetworkResult
import com.cysaria.services.dao.salik.activateTag.VehicleCategoryResponse

suspend fun SalikRepository.fetchVehicleCategories(): NetworkResult<List<VehicleCategoryResponse>> =
    safeApiCall { salikService.getVehicleCategories() }

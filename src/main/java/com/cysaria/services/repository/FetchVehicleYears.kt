/*
 * Returns the raw Retrofit Response for vehicle years; callers check success and body themselves.
 */
package com.cysaria.services.repository

import retrofit2.Response
import com.cysaria.services.dao.salik.activateTag.VehicleYearResponse

suspend fun SalikRepository.fetchVehicleYears(): Response<List<VehicleYearResponse>> = salikService.getVehicleYear()

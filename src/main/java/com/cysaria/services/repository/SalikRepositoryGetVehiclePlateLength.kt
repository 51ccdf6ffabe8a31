/*
 * Forwards the plate length lookup to salikService, returning the list still wrapped in its
 * Response.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.activateTag.VehiclePlateLengthResponse
import retrofit2.Response

suspend fun SalikRepository.getVehiclePlateLength(): Response<List<VehiclePlateLengthResponse>> = salikService.getVehiclePlateLength()

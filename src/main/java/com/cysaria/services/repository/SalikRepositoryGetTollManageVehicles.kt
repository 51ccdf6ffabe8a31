/*
 * Extends SalikRepository with a suspending call that hands the manage-vehicles request straight
 * to salikService and returns its Response untouched.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.activateTag.GetManageVehicleResponse
import com.cysaria.services.dao.salik.activateTag.GetTollManageVehicleRequest
import retrofit2.Response

suspend fun SalikRepository.getTollManageVehicles(request: GetTollManageVehicleRequest): Response<GetManageVehicleResponse> = salikService.getTollManageVehicles(request)

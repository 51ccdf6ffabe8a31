/*
 * Forwards a vehicle delete request to salikService.deleteTollVehicle and returns the raw Retrofit
 * Response; callers must check its status themselves.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.activateTag.DeleteManageVehicleRequest
import com.cysaria.services.dao.salik.activateTag.TollDeleteVehicleResponse
import retrofit2.Response

internal suspend fun SalikRepository.deleteTollVehicleCall(
    request: DeleteManageVehicleRequest
): Response<TollDeleteVehicleResponse> = salikService.deleteTollVehicle(request)

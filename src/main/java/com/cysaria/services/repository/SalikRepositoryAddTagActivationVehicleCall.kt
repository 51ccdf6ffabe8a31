/*
 * Forwards an add-vehicle request for tag activation to salikService and returns the raw Retrofit
 * Response, unwrapped.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.activateTag.AddVehicleRequest
import com.cysaria.services.dao.salik.activateTag.TagRegisterResponse
import retrofit2.Response

internal suspend fun SalikRepository.addTagActivationVehicleCall(
    request: AddVehicleRequest
): Response<TagRegisterResponse> = salikService.addTagActivationVehicle(request)

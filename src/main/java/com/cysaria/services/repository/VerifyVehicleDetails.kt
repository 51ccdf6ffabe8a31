/*
 * Passes the vehicle request to salikService.verifyVehicleDetails and returns its result.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.activateTag.ValidateVehicleRequest

internal suspend fun SalikRepository.verifyVehicleDetails(request: ValidateVehicleRequest) = salikService.verifyVehicleDetails(request)

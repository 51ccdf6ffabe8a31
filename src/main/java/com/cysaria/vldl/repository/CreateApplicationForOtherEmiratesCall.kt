/*
 * Unlike createApplicationCall, this passes only the request to
 * service.createApplicationForOtherEmirates, with no licencing auth type or payload.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.vehicleinspection.CreateApplicationOtherEmirateRequest

internal suspend fun VehicleInspectionRepository.createApplicationForOtherEmiratesCall(
    request: CreateApplicationOtherEmirateRequest
) = service.createApplicationForOtherEmirates(request)

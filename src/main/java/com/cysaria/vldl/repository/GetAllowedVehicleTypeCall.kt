/*
 * Forwards the auth type and payload to service.getAllowedVehiclesType; note that the service
 * method name is plural.
 */
package com.cysaria.vldl.repository

internal suspend fun VehicleInspectionRepository.getAllowedVehicleTypeCall(
    licencingAuthType: String,
    licencingAuthPayload: String
) = service.getAllowedVehiclesType(licencingAuthType, licencingAuthPayload)

/*
 * Forwards the source string unchanged to service and returns whatever vehicles result it gives.
 */
package com.cysaria.vldl.repository

suspend fun VehicleRegistrationRepository.getVehicles(source: String) = service.getVehicles(source)

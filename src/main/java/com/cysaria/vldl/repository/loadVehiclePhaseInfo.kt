/*
 * Forwards the basket reference number unchanged to service and returns its phase-info result.
 */
package com.cysaria.vldl.repository

suspend fun VehicleRegistrationRepository.loadVehiclePhaseInfo(basketReferenceNumber: String) =
    service.loadVehiclePhaseInfo(basketReferenceNumber)

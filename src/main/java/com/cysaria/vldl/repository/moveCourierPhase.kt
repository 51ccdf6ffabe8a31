/*
 * Forwards the basket reference unchanged to service and returns the result of its courier-phase
 * call.
 */
package com.cysaria.vldl.repository

suspend fun VehicleRegistrationRepository.moveCourierPhase(basketRef: String) = service.moveCourierPhase(basketRef)

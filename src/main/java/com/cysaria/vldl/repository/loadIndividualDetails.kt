/*
 * Takes no input and returns service's individual-details result unchanged, suspending until it
 * completes.
 */
package com.cysaria.vldl.repository

suspend fun VehicleRegistrationRepository.loadIndividualDetails() =
    service.loadIndividualDetails()

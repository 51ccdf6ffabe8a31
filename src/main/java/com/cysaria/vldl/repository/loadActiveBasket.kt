/*
 * Takes no input and returns service's active-basket result unchanged, suspending until it
 * completes.
 */
package com.cysaria.vldl.repository

suspend fun VehicleRegistrationRepository.loadActiveBasket() =
    service.loadActiveBasket()

/*
 * Forwards the basket reference number unchanged to the repository's service and returns that
 * call's result.
 */
package com.cysaria.vldl.repository

suspend fun VehicleRegistrationRepository.loadBasketByReferenceNumber(basketReferenceNumber: String) =
    service.loadBasketByReferenceNumber(basketReferenceNumber)

/*
 * Forwards the basket argument unchanged to service and returns its rejected-document result.
 */
package com.cysaria.vldl.repository

suspend fun VehicleRegistrationRepository.getRejectedDocument(basket: String) =
    service.getRejectedDocument(basket)

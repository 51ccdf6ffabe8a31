/*
 * Forwards the chassis number unchanged to service; the return type is inferred from that call.
 */
package com.cysaria.vldl.repository

suspend fun VehicleRegistrationRepository.getJourneyPreRequiste(chassisNumber: String) =
    service.getJourneyPreRequiste(chassisNumber)

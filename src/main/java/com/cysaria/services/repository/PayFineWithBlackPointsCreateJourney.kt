/*
 * Passes a black-points create-journey request unchanged to the service and returns whatever that
 * suspending call yields.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.blackpoints.PayFineWithBlackPointsCreateJourneyRequest

suspend fun FinesRepository.payFineWithBlackPointsCreateJourney(request: PayFineWithBlackPointsCreateJourneyRequest) =
    service.get().payFineWithBlackPointsCreateJourney(request)

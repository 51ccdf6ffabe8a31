/*
 * Forwards a black-points cancel to the service, sending only the request's applicationRefNo
 * rather than the whole request.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.blackpoints.CancelJourneyRequest

suspend fun FinesRepository.payFineWithBlackPointsCancelJourney(request: CancelJourneyRequest) =
    service.get().payFineWithBlackPointsCancelJourney(request.applicationRefNo)

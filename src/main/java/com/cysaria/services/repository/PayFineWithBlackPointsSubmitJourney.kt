/*
 * Sends a SetDeclareDriverInfoRequest to the service's black-points submit call; the driver-info
 * update extension takes the same request type.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.blackpoints.SetDeclareDriverInfoRequest

suspend fun FinesRepository.payFineWithBlackPointsSubmitJourney(request: SetDeclareDriverInfoRequest) =
    service.get().payFineWithBlackPointsSubmitJourney(request)

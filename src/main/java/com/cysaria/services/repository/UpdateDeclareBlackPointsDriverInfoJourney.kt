/*
 * Routes the driver-info update journey to the service's setDeclareDriverInfo call and passes the
 * request through unchanged.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.blackpoints.SetDeclareDriverInfoRequest

suspend fun FinesRepository.updateDeclareBlackPointsDriverInfoJourney(request: SetDeclareDriverInfoRequest) =
    service.get().setDeclareDriverInfo(request)

/*
 * Forwards a SwitchPodPermitActivatedRequest unchanged to switchPodPermitActivated; the
 * Response<Unit> reports the outcome only through its status.
 */
package com.cysaria.parking.repository

import com.cysaria.common.dao.SwitchPodPermitActivatedRequest
import retrofit2.Response

suspend fun ParkingRepository.switchVehicleActivatedPodCall(request: SwitchPodPermitActivatedRequest): Response<Unit> {
    return parkingServices.switchPodPermitActivated(request)
}

/*
 * Deletes the user's vehicles through parkingServices; the Response carries no body, so only its
 * status matters.
 */
package com.cysaria.parking.repository

import com.cysaria.parking.dao.parking.DeleteVehicleRequest
import retrofit2.Response

suspend fun ParkingRepository.deleteUserVehicles(request: DeleteVehicleRequest): Response<Unit> {
    return parkingServices.deleteUserVehicles(request)
}

/*
 * Adds a vehicle by handing the request to parkingServices and returning its Retrofit Response
 * unchanged, so HTTP failures arrive inside it.
 */
package com.cysaria.parking.repository

import com.cysaria.parking.dao.parking.AddNewVehicleRequest
import com.cysaria.parking.dao.parking.AddNewVehicleResponse
import retrofit2.Response

suspend fun ParkingRepository.addNewVehicle(addNewVehicleRequest: AddNewVehicleRequest): Response<AddNewVehicleResponse> {
    return parkingServices.addNewVehicle(addNewVehicleRequest)
}

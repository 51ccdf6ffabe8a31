/*
 * Calls the service's loadVehicleAddThirdPlate with a chassis number and returns its Retrofit
 * response untouched.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.plates.thirdPlate.VehicleDataResponse
import retrofit2.Response

suspend fun PlatesRepository.fetchVehicleAddThirdPlate(chassisNumber: String): Response<VehicleDataResponse> {
    return service.loadVehicleAddThirdPlate(chassisNumber)
}

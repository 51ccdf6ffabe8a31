/*
 * Takes no arguments and returns the service's loadRequestedPlate Retrofit response as it is.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.plates.models.purchasePlate.response.LoadRequestPlateResponse
import retrofit2.Response

suspend fun PlatesRepository.fetchRequestedPlate(): Response<LoadRequestPlateResponse> {
    return service.loadRequestedPlate()
}

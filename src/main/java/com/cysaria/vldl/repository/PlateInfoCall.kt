/*
 * Sends the PlateInfoRequestDTO to the service's loadPlateInfo call and returns the Retrofit
 * response as it is, leaving errors to callers.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.plates.models.transferPlate.request.PlateInfoRequestDTO
import com.cysaria.vldl.plates.models.transferPlate.response.PlateInfoResponse
import retrofit2.Response

suspend fun PlatesRepository.fetchPlateInfo(dto: PlateInfoRequestDTO):Response<PlateInfoResponse>{
    return  service.loadPlateInfo(dto)
}

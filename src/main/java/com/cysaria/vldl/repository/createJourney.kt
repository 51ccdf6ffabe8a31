/*
 * Creates a journey by passing the request DTO straight to the service's create call and returning
 * the Response unchanged.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.vehicle.CreateResponse
import com.cysaria.vldl.plates.models.transferPlate.request.CreateRequestDTO
import retrofit2.Response

suspend fun PlatesRepository.createJourney(
    requestDTO: CreateRequestDTO,
): Response<CreateResponse> = service.create(requestDTO)

/*
 * Submits an individual buyer selection for a plate transfer. It returns the raw Retrofit
 * Response, so callers must check the status and body.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.plates.models.transferPlate.request.SelectBuyerIndividualRequestDTO
import com.cysaria.vldl.plates.models.transferPlate.response.SelectBuyerIndividualResponse

import retrofit2.Response

internal class SelectBuyerIndividualAction(
    private val repository: PlatesRepository,
    private val dto: SelectBuyerIndividualRequestDTO
) {
    suspend operator fun invoke():Response<SelectBuyerIndividualResponse> =repository.service.selectBuyerIndividual(dto)

}

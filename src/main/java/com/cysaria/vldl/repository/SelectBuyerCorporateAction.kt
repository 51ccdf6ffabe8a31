/*
 * Submits a corporate buyer selection for a plate transfer. It uses the same request and response
 * types as the individual-buyer action.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.plates.models.transferPlate.request.SelectBuyerIndividualRequestDTO
import com.cysaria.vldl.plates.models.transferPlate.response.SelectBuyerIndividualResponse

import retrofit2.Response

internal class SelectBuyerCorporateAction(
    private val repository: PlatesRepository,
    private val dto: SelectBuyerIndividualRequestDTO
) {
    /**
     * The raw Retrofit Response is returned, so callers check the status and body.
     */
    suspend operator fun invoke():Response<SelectBuyerIndividualResponse> =repository.service.selectBuyerCorporate(dto)

}

/*
 * Forwards the buyer details request unchanged to the service's buyer lookup;
 * getBuyerCorporateDetails uses these types against the corporate endpoint.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.plates.models.transferPlate.request.BuyerDetailsRequestDTO
import com.cysaria.vldl.plates.models.transferPlate.response.BuyerDetailsResponse
import retrofit2.Response

suspend fun PlatesRepository.getBuyerDetails(
    buyerDetailsRequestDTO: BuyerDetailsRequestDTO
): Response<BuyerDetailsResponse> = service.getBuyerDetails(buyerDetailsRequestDTO)

/*
 * Sends the buyer details request to the service's corporate buyer lookup, using the same request
 * and response types as getBuyerDetails.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.plates.models.transferPlate.request.BuyerDetailsRequestDTO
import com.cysaria.vldl.plates.models.transferPlate.response.BuyerDetailsResponse
import retrofit2.Response

suspend fun PlatesRepository.getBuyerCorporateDetails(
    buyerDetailsRequestDTO: BuyerDetailsRequestDTO
): Response<BuyerDetailsResponse> =
    service.getBuyerCorporateDetails(buyerDetailsRequestDTO)

/*
 * Passes a card recharge by plate for another account straight to salikService and returns the raw
 * Retrofit Response without inspecting it.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.RechargeAnotherSalikPlateRequest
import com.cysaria.services.dao.salik.RechargeSalikByCardResponse
import retrofit2.Response

internal suspend fun SalikRepository.rechargeAnotherSalikByCardPlate(request: RechargeAnotherSalikPlateRequest): Response<RechargeSalikByCardResponse> {
    return salikService.rechargeAnotherAccountByCardPlate(request)
}

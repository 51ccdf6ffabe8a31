/*
 * Forwards a guest card recharge by plate to salikService, reusing the another-account plate
 * request type and returning its Response unchanged.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.RechargeAnotherSalikPlateRequest
import com.cysaria.services.dao.salik.RechargeSalikByCardResponse
import retrofit2.Response

internal suspend fun SalikRepository.rechargeGusetByCardPlate(request: RechargeAnotherSalikPlateRequest): Response<RechargeSalikByCardResponse> {
    return salikService.rechargeGuestByCardPlate(request)
}

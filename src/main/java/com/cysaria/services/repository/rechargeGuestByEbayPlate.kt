/*
 * Forwards a guest recharge by plate to salikService.rechargeGuestByEBayPlate, reusing the request
 * type of the another-account plate recharges.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.RechargeAnotherSalikPlateRequest
import com.cysaria.services.dao.salik.RechargeSalikEPayResponse
import retrofit2.Response

internal suspend fun SalikRepository.rechargeGuestByEbayPlate(request: RechargeAnotherSalikPlateRequest): Response<RechargeSalikEPayResponse> {
    return salikService.rechargeGuestByEBayPlate(request)
}

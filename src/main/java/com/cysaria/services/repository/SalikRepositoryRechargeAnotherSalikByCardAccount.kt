/*
 * Recharges another Salik account by card through
 * salikService.rechargeAnotherAccountByCardAccount, passing the request unchanged and returning
 * that call's Response directly to the caller.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.RechargeAnotherSalikAccountRequest
import com.cysaria.services.dao.salik.RechargeSalikByCardResponse
import retrofit2.Response

suspend fun SalikRepository.rechargeAnotherSalikByCardAccount(rechargeAnotherSalikAccountRequest: RechargeAnotherSalikAccountRequest): Response<RechargeSalikByCardResponse> =
    salikService.rechargeAnotherAccountByCardAccount(rechargeAnotherSalikAccountRequest)

/*
 * Adds a suspending call that passes a guest account-id balance request unchanged to salikService,
 * returning whatever type that method returns.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.BalanceGuestAccountRequest

suspend fun SalikRepository.fetchGuestBalanceByAccountId(
    accountRequest: BalanceGuestAccountRequest
) = salikService.salikGuestBalanceByAccountId(accountRequest)

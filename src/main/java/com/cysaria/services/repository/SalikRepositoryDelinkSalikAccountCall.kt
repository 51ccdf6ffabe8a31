/*
 * Calls salikService to delink the account; the Response carries no body.
 */
package com.cysaria.services.repository

import retrofit2.Response

internal suspend fun SalikRepository.delinkSalikAccountCall(): Response<Unit> =
    salikService.delinkSalikAccount()

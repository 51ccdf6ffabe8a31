/*
 * Calls the service's awarded-auctions endpoint; the Unit body means callers only read the
 * response status.
 */
package com.cysaria.vldl.repository

import retrofit2.Response

suspend fun PlatesRepository.getAwardedAuctions(): Response<Unit> = service.getAwardedAuctions()

/*
 * Links a Salik account by account number through SalikRepository, delegating to
 * salikService.linkSalikByAccountNumber with the same request.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.LinkByAccountNoRequest
import com.cysaria.services.dao.salik.LinkSalikResponse
import retrofit2.Response

suspend fun SalikRepository.linkSalikByAccountNo(linkByAccountNoRequest: LinkByAccountNoRequest): Response<LinkSalikResponse> = salikService.linkSalikByAccountNumber(linkByAccountNoRequest)

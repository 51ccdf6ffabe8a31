/*
 * Forwards a plate-based link request to salikService.linkSalikByPlate, sharing LinkSalikResponse
 * with the account-number variant.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.LinkByPlateCodeRequest
import com.cysaria.services.dao.salik.LinkSalikResponse
import retrofit2.Response

suspend fun SalikRepository.linkSalikByPlateNumber(linkByPlateCodeRequest: LinkByPlateCodeRequest): Response<LinkSalikResponse> = salikService.linkSalikByPlate(linkByPlateCodeRequest)

/*
 * Exposes salikService's parameterless toll profile fetch on SalikRepository as a suspending
 * extension.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.activateTag.GetTollProfileResponse
import retrofit2.Response

suspend fun SalikRepository.getTollProfile(): Response<GetTollProfileResponse> = salikService.getTollProfile()

/*
 * Fetches the emirates list from the repository's Salik service, and callers must check the
 * returned Response themselves.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.SalikIdDescriptionModel
import retrofit2.Response

class GetEmiratesCall(private val repository: SalikRepository) {
    suspend operator fun invoke(): Response<List<SalikIdDescriptionModel>> {
        return repository.salikService.salikEmirates()
    }
}

/*
 * Looks up plate categories for the given code through the repository's Salik service and returns
 * the list wrapped in the Response.
 */
package com.cysaria.services.repository

import com.cysaria.common.dao.user.PlateCategoryResponse
import retrofit2.Response

class GetCategoriesByEmiratesCall(
    private val repository: SalikRepository,
    private val code: String
) {
    suspend operator fun invoke(): Response<List<PlateCategoryResponse>> {
        return repository.salikService.getCategoriesByEmirates(code)
    }
}

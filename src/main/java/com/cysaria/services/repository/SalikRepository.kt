package com.cysaria.services.repository

import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.services.dao.salik.activateTag.CombinedApiResult
import com.cysaria.services.dao.salik.activateTag.PlateLookUpResponseModel
import com.cysaria.services.salik.activeTag.components.PlateLookUpTypes
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class SalikRepository {

    suspend fun fetchCombinedTollLookUpData(apiCalls: Set<PlateLookUpTypes>): CombinedApiResult<PlateLookUpResponseModel> = coroutineScope {
        try {

            // Each requested lookup starts concurrently in this scope; types not in the set get no
            // call and end up as empty lists, so an empty set yields Success with four empty
            // lists.
            val countriesDeferred = if (apiCalls.contains(PlateLookUpTypes.Country)) {
                async { safeApiCall { salikService.countries() } }
            } else null
            val emiratesDeferred = if (apiCalls.contains(PlateLookUpTypes.Emirate)) {
                async { safeApiCall { salikService.salikEmirates() } }
            } else null
            val plateCodesDeferred = if (apiCalls.contains(PlateLookUpTypes.PlateCode)) {
                async { safeApiCall { salikService.salikPlateCode() } }
            } else null
            val categoriesDeferred = if (apiCalls.contains(PlateLookUpTypes.Category)) {
                async { safeApiCall { salikService.categories() } }
            } else null
            // Await results
            val countries = countriesDeferred?.await()
            // Awaiting in sequence still waits for all calls, since they were already started
            // above.
            val emirates = emiratesDeferred?.await()
            val plateCodes = plateCodesDeferred?.await()
            val categories = categoriesDeferred?.await()

            // Collect possible error results
            val results = listOfNotNull(
                countries?.let { it to "getCountries" },
                emirates?.let { it to "getEmirates" },
                plateCodes?.let { it to "getPlateCodes" },
                categories?.let { it to "getCategories" }
            )

            // Both an Error result and a skipped call give null here, so the caller sees an empty
            // list either way.
            fun <T> extractList(result: NetworkResult<T>?): T? = (result as? NetworkResult.Success)?.data

            // Build response model with available data
            val responseModel = PlateLookUpResponseModel(
                countries = extractList(countries) ?: listOf(),
                emirates = extractList(emirates) ?: listOf(),
                plateCodes = extractList(plateCodes) ?: listOf(),
                categoryTypes = extractList(categories) ?: listOf()
            )

            // Check if any failed
            val failed = results.find { it.first is NetworkResult.Error }

            // Only the first failure in fixed order (countries, emirates, plate codes, categories)
            // is reported; later errors are dropped, but successful lists are still returned as
            // the partial result.
            if (failed != null) {
                val errorEntity = (failed.first as NetworkResult.Error).asErrorEntity()
                CombinedApiResult.Error(
                    error = errorEntity,
                    partialResult = responseModel
                )
            } else {
                CombinedApiResult.Success(responseModel)
            }

        } catch (e: Exception) {
            // Any exception escaping a call lands here with no partial data, unlike a
            // NetworkResult.Error, which keeps the other results. A null message becomes an empty
            // string.
            val errorEntity = ErrorEntity(localizedMessage = e.localizedMessage ?: "")
            CombinedApiResult.Error(error = errorEntity, partialResult = null)
        }
    }
}

/*
 * Applies an area list result for the given name. Success passes the non-null entries and the name
 * to setAreasData. NoContent empties the area lists, and any other result is reported as an error.
 */
package com.cysaria.common.courier

import com.cysaria.common.dao.courier.DeliveryTypeCityResponse
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

internal class EmirateListCollector(
    private val viewModel: CourierViewModel,
    private val name: String,
) : FlowCollector<NetworkResult<List<DeliveryTypeCityResponse?>?>> {
    override suspend fun emit(value: NetworkResult<List<DeliveryTypeCityResponse?>?>) {
        // The loader is switched off first, whatever the outcome.
        viewModel.updateFieldsLoader(false)
        if (value is NetworkResult.Success) {
            // A successful result with a null body changes no state apart from the loader.
            value.data?.let { data ->
                viewModel.setAreasData(data.filterNotNull(), name)
            }
        } else if (value is NetworkResult.NoContent) {
            // NoContent empties both areasList and initCitiesList instead of keeping stale entries.
            val emptyAreas = mutableListOf<DeliveryTypeCityResponse>()
            viewModel._uiState.value = viewModel.uiState.value.copy(
                areasList = emptyList(),
                initCitiesList = emptyAreas
            )
        } else {
            // A null message becomes an empty string, while the code is always converted with
            // toString.
            viewModel.updateErrorState(
                ErrorEntity(true, value.message ?: "", value.code.toString()),
                true
            )
        }
    }
}

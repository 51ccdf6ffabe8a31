/*
 * Loads country results into UI state. Success stores the non-null countries along with the list
 * that getCountries builds from them. NoContent clears only countriesList, and any other result is
 * reported as an error.
 */
package com.cysaria.common.courier

import com.cysaria.common.dao.courier.DeliveryTypeCountriesResponse
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

internal class TypeCountriesCollector(
    private val viewModel: CourierViewModel,
) : FlowCollector<NetworkResult<List<DeliveryTypeCountriesResponse?>?>> {
    override suspend fun emit(value: NetworkResult<List<DeliveryTypeCountriesResponse?>?>) {
        // The loader is switched off before the result is checked, so it is cleared on success, on
        // NoContent and on error alike.
        viewModel.updateFieldsLoader(false)
        if (value is NetworkResult.Success) {
            // Both lists come from the same non-null entries. A successful result with a null body
            // leaves the state unchanged.
            value.data?.let { data ->
                viewModel._uiState.value = viewModel.uiState.value.copy(
                    countriesList = viewModel.getCountries(data.filterNotNull()),
                    initialCountriesList = data.filterNotNull(),

                    )

            }
        } else if (value is NetworkResult.NoContent) {
            // Only countriesList is cleared on NoContent; initialCountriesList keeps its previous value.
            viewModel._uiState.value = viewModel.uiState.value.copy(
                countriesList = ArrayList()
            )
        } else {
                // A missing message becomes an empty string, and the code is converted with
                // toString.
                viewModel.updateErrorState(
                    ErrorEntity(
                        true,
                        value.message ?: "",
                        value.code.toString()
                    ), true
                )
            }
    }
}

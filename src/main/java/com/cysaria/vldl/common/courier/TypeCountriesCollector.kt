/*
 * Receives countries-request results from a flow and turns each one into a UI state update on the
 * model.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.dao.courier.DeliveryTypeCountriesResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

internal class TypeCountriesCollector(private val model: CourierViewModel) : FlowCollector<NetworkResult<List<DeliveryTypeCountriesResponse>>> {
    override suspend fun emit(value: NetworkResult<List<DeliveryTypeCountriesResponse>>) {
        // Success fills the lists, NoContent empties them, and every other result only passes its
        // message to parseErrorMessage, leaving the state unchanged.
        when (value) {
            is NetworkResult.Success -> {
                // A Success with null data changes nothing.
                value.data?.apply {
                    // The new state is built from the current one. The cast fails if uiState holds
                    // any other type.
                    model._uiState.value =
                        (model.uiState.value as CourierDriverState).build(
                            TypeCountriesInitialCountriesSetter(this, model)
                        )
                }
            }
            is NetworkResult.NoContent -> model._uiState.value =
                (model.uiState.value as CourierDriverState).build(EmptyCountriesSetter)
            else -> model.parseErrorMessage(value.message)
        }
    }

}

/*
 * Collects the emirate and area request for the name given at construction. A success with a body
 * goes to setAreasData with that name, no content empties the emirate and area lists, and other
 * results go to parseErrorMessage. Unlike the other collectors, it switches no loader off before
 * branching.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.aramex.DeliveryTypeCityResponse
import kotlinx.coroutines.flow.FlowCollector

internal class EmirateListCollector(
    private val viewModel: CourierViewModel,
    private val name: String,
) : FlowCollector<NetworkResult<List<DeliveryTypeCityResponse>>> {

    override suspend fun emit(result: NetworkResult<List<DeliveryTypeCityResponse>>) {
        when (result) {
            is NetworkResult.Success -> {
                result.data?.let { viewModel.setAreasData(it, name) }
            }
            is NetworkResult.NoContent -> {
                viewModel._uiState.value = viewModel.uiState.value.build(ClearEmirateList)
            }
            else -> {
                viewModel.parseErrorMessage(result.message)
            }
        }
    }
}

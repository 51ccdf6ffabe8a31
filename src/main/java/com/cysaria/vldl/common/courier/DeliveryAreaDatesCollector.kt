/*
 * Collects the delivery-date request for an area, and each emission first stops the fields loader.
 * A success with a body shows its slots, while a success with a null body changes nothing more. No
 * content clears and hides the dates, and other results only reach parseErrorMessage, leaving
 * current dates untouched.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.dao.courier.DeliveryTypeDatesResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

internal class DeliveryAreaDatesCollector(
    private val viewModel: CourierViewModel,
) : FlowCollector<NetworkResult<DeliveryTypeDatesResponse>> {

    override suspend fun emit(result: NetworkResult<DeliveryTypeDatesResponse>) {
        viewModel._uiState.value = viewModel.uiState.value.build(DeliveryAreaFieldsLoaderOff)
        when (result) {
            is NetworkResult.Success -> {
                result.data?.let { data ->
                    viewModel._uiState.value = viewModel.uiState.value.build(DeliveryAreaDatesShown(data))
                }
            }
            is NetworkResult.NoContent -> {
                viewModel._uiState.value = viewModel.uiState.value.build(DeliveryAreaDatesCleared)
            }
            else -> {
                viewModel.parseErrorMessage(result.message)
            }
        }
    }
}

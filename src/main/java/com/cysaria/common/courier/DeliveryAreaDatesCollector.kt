package com.cysaria.common.courier

import com.cysaria.common.dao.courier.DeliveryTypeDatesResponse
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects delivery-date slots into the UI state, where an empty result still shows the date field
 * but with no dates.
 */
internal class DeliveryAreaDatesCollector(
    private val viewModel: CourierViewModel,
) : FlowCollector<NetworkResult<DeliveryTypeDatesResponse?>> {
    override suspend fun emit(value: NetworkResult<DeliveryTypeDatesResponse?>) {
        viewModel.updateFieldsLoader(false)
        if (value is NetworkResult.Success) {
            value.data?.let { data ->
                viewModel._uiState.value = viewModel.uiState.value.copy(
                    visibilityDeliveryDate = true,
                    deliveryDatesList = ArrayList(data.slots)
                )
            }
        } else if (value is NetworkResult.NoContent) {
            // NoContent is not treated as an error: it clears deliveryDatesList while keeping
            // visibilityDeliveryDate true.
            viewModel._uiState.value = viewModel.uiState.value.copy(
                visibilityDeliveryDate = true,
                deliveryDatesList = ArrayList()
            )
        } else {
            // Any other result shows an error; message and code are stringified, so a null becomes
            // "null".
            viewModel.updateErrorState(
                ErrorEntity(
                    true,
                    value.message.toString(),
                    value.code.toString()
                ), true
            )
        }
    }
}

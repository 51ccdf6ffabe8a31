package com.cysaria.common.courier

import com.cysaria.common.dao.courier.DeliveryTypeDatesResponse
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects delivery-date slots into the UI state, where an empty result still marks slots as
 * available but with no calendars.
 */
internal class DeliveryAreaDatesCollector(
    private val viewModel: CourierViewModel,
) : FlowCollector<NetworkResult<DeliveryTypeDatesResponse>> {
    override suspend fun emit(value: NetworkResult<DeliveryTypeDatesResponse>) {
        viewModel.updateFieldsLoader(false)
        if (value is NetworkResult.Success) {
            value.data?.let { data ->
                viewModel._uiState.value = viewModel.uiState.value.copy(
                    isSlotAvailable = true,
                    calendars = ArrayList(data.slots)
                )
            }
        } else if (value is NetworkResult.NoContent) {
            // NoContent is not treated as an error: it clears calendars while keeping
            // isSlotAvailable true.
            viewModel._uiState.value = viewModel.uiState.value.copy(
                isSlotAvailable = true,
                calendars = ArrayList()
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

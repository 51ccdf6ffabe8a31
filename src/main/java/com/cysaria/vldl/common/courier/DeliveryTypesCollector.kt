/*
 * Collects the delivery types request, and every emission first hides the delivery types loader. A
 * success with a body applies the first available type through DeliveryTypeStateApply, and only
 * afterwards calls initUiElement with that type's name, or null when none qualifies. No content
 * empties the shipping options, and other results go to parseErrorMessage.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.dao.courier.DeliveryTypeResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

internal class DeliveryTypesCollector(
    private val viewModel: CourierViewModel,
) : FlowCollector<NetworkResult<DeliveryTypeResponse>> {

    override suspend fun emit(result: NetworkResult<DeliveryTypeResponse>) {
        viewModel._uiState.value = viewModel.uiState.value.build(HideDeliveryTypesLoader)
        when (result) {
            is NetworkResult.Success -> {
                result.data?.let { data ->
                    val firstAvailableType = data.deliveryTypes.find { it.available == true }
                    viewModel._uiState.value =
                        viewModel.uiState.value.build(DeliveryTypeStateApply(viewModel, data, firstAvailableType))
                    viewModel.initUiElement(firstAvailableType?.deliveryType)
                }
            }
            is NetworkResult.NoContent -> {
                viewModel._uiState.value = viewModel.uiState.value.build(ClearShippingName)
            }
            else -> {
                // isDeliveryType is true here, unlike the other collectors' error handling.
                viewModel.parseErrorMessage(result.message, isDeliveryType = true)
            }
        }
    }
}

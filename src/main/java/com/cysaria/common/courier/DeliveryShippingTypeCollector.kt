/*
 * Turns a delivery-type result into UI state. On success it stores the delivery types, works out
 * the shipping fee for the first available type and starts the shipping details for that type. Any
 * other result is reported as an error.
 */
package com.cysaria.common.courier

import com.cysaria.common.dao.courier.DeliveryType
import com.cysaria.common.dao.courier.DeliveryTypeResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import kotlinx.coroutines.flow.FlowCollector

internal class DeliveryShippingTypeCollector(
    private val viewModel: CourierViewModel,
) : FlowCollector<NetworkResult<DeliveryTypeResponse?>> {
    override suspend fun emit(value: NetworkResult<DeliveryTypeResponse?>) {
        viewModel.updateFieldsLoader(false)
        if (value is NetworkResult.Success) {
            // A successful result with a null body still sets shippingType, to an empty list.
            viewModel._uiState.value = viewModel.uiState.value.copy(
                shippingType = value.data?.deliveryTypes ?: emptyList()

            )
            // Only a type whose available is true counts, so null is treated as unavailable. If
            // none qualifies, null goes to both the fee and the details calls.
            val shippingType: DeliveryType? =
                value.data?.deliveryTypes?.firstOrNull { it.available == true }
            value.data?.let { data ->
                viewModel._uiState.value = viewModel.uiState.value.copy(
                    shippingFee = viewModel.getCourierShippingFee(data, shippingType),
                )
            }
            viewModel.initUiShippingDetails(shippingType?.deliveryType)
        } else {
            viewModel.updateErrorState(value.asErrorEntity(), true)
        }

    }
}

/*
 * Handles the result of setting a courier. On success, an update request calls setCourier again
 * with the same transaction and basket references. Otherwise the response status is checked, and a
 * result built from the response and the current UI state goes to the callback. A failure is
 * passed to updateErrorState.
 */
package com.cysaria.common.courier

import com.cysaria.common.dao.courier.SetCourierComponentResult
import com.cysaria.common.dao.courier.SetDeliveryAramexResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import kotlinx.coroutines.flow.FlowCollector

internal class SetCourierCollector(
    private val viewModel: CourierViewModel,
    private val isUpdateRequest: Boolean,
    private val transactionId: String,
    private val basketReference: String,
    private val callBackSuccessSetCourier: (SetCourierComponentResult) -> Unit,
) : FlowCollector<NetworkResult<SetDeliveryAramexResponse?>> {
    override suspend fun emit(value: NetworkResult<SetDeliveryAramexResponse?>) {
        viewModel.updateFieldsLoader(false)
        if (value is NetworkResult.Success) {
            // For an update request the response body is never read, and setCourier is called
            // again with true as its third argument.
            if (isUpdateRequest) {
                viewModel.setCourier(
                    transactionId,
                    basketReference,
                    true,
                )
            } else {
                // A null body, a null status or any status other than exactly "SUCCESS" produces
                // neither a callback nor an error state.
                value.data?.let { data ->
                    data.status?.let { status ->
                        if (status == "SUCCESS")
                            // The full name joins first and last name with one space, so firstName
                            // "A" and an empty lastName give "A ".
                            callBackSuccessSetCourier.invoke(
                                SetCourierComponentResult(
                                    setDeliveryAramexResponse = value.data,
                                    selectedAddress = viewModel.getSelectedAddress(),
                                    shippingType = viewModel.uiState.value.shippmentType,
                                    expectedDeliveryDate = viewModel.uiState.value.deliveryDate,
                                    userEmail = viewModel.uiState.value.email,
                                    userMobileNumber = viewModel.getMobileNumber(),
                                    userFullName = viewModel.uiState.value.firstName + " " + viewModel.uiState.value.lastName,
                                )
                            )
                    }
                }
            }
        } else {
            viewModel.updateErrorState(value.asErrorEntity(), true)
        }
    }
}

/*
 * Handles each vehicle card details result by turning the loader off, then on success logging the
 * result and applying VehicleCardNoop, which leaves the builder unchanged, or on failure passing
 * the message to the view model's error parsing.
 */
package com.cysaria.vldl.paymentscreen

import android.util.Log
import com.cysaria.common.dao.vldl.ManageVehicleCardDetailFullResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

internal class VehicleCardCollector(private val viewModel: PaymentViewModel) : FlowCollector<NetworkResult<ManageVehicleCardDetailFullResponse>> {
    override suspend fun emit(value: NetworkResult<ManageVehicleCardDetailFullResponse>) {
        viewModel._uiState.value = viewModel.uiState.value.build(VehicleLoaderOff)
        if (value is NetworkResult.Success) {
            Log.e("Response Vehicle Card", value.toString())
            val response = value.data
            viewModel._uiState.value = viewModel.uiState.value.build(
                VehicleCardNoop
            )
        } else {
            viewModel.parseErrorMessage(value.message)
        }
    }
}

/*
 * Handles the result of creating a vehicle registration basket. On success it asks the view model
 * for the active phase of the basket named by the returned reference number, and failures become
 * an error state.
 */
package com.cysaria.vldl.vehicleregistration.selectservice

import android.util.Log
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.dao.vehicleregistration.CreateBasketResponse
import kotlinx.coroutines.flow.FlowCollector

class CreateVRInvoiceCollector(
    private val viewModel: SelectServiceVM
): FlowCollector<NetworkResult<CreateBasketResponse>> {
    override suspend fun emit(value: NetworkResult<CreateBasketResponse>) {
        Log.d("onServiceSelected", "$value")
        viewModel.updateLoaderState(false)
        when (value) {
            is NetworkResult.Success -> {
                Log.d("onServiceSelected", "${value.data?.status}")
                // A null body or null reference yields an empty string here.
                viewModel.loadVehicleActivePhase(value.data?.basketReferenceNo ?: "")
            }

            else -> {
                viewModel.updateErrorState(value.asErrorEntity(), true)
            }
        }
    }
}

/*
 * Handles the result of creating a possession basket (invoice). On success it loads that basket by
 * the returned basketReferenceNo, and failures go to the view model's error state.
 */
package com.cysaria.vldl.vehicleregistration.selectservice

import android.util.Log
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.dao.vehicleregistration.CreateBasketResponse
import kotlinx.coroutines.flow.FlowCollector

class CreatePossessionInvoiceCollector(
    private val viewModel: SelectServiceVM,
) : FlowCollector<NetworkResult<CreateBasketResponse>> {

    override suspend fun emit(value: NetworkResult<CreateBasketResponse>) {
        Log.d("onServiceSelected", "$value")
        viewModel.updateLoaderState(false)
        when (value) {
            is NetworkResult.Success -> {
                Log.d("onServiceSelected", "${value.data?.status}")
                // A missing reference number is passed on as an empty string; the chain does not
                // stop here.
                viewModel.loadPossessionBasketByReferenceNumber(value.data?.basketReferenceNo ?: "")
            }
            else -> {
                viewModel.updateErrorState(value.asErrorEntity(), true)
            }
        }
    }
}

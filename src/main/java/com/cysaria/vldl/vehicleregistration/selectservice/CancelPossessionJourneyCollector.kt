/*
 * Reacts to the result of cancelling the active possession basket. On success it closes the bottom
 * sheet and starts a new possession invoice through SelectServiceVM. Otherwise it hands the error
 * to the view model.
 */
package com.cysaria.vldl.vehicleregistration.selectservice

import android.util.Log
import com.cysaria.common.dao.vldl.vehicleregistration.LoadBasketResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import kotlinx.coroutines.flow.FlowCollector

class CancelPossessionJourneyCollector(
    private val viewModel: SelectServiceVM,
) : FlowCollector<NetworkResult<LoadBasketResponse>> {
    override suspend fun emit(value: NetworkResult<LoadBasketResponse>) {
        Log.d("checkIndividualDetails", "$value")
        // The loader is hidden before branching, so both outcomes end with it off.
        viewModel.updateLoaderState(false)
        when (value) {
            is NetworkResult.Success -> {
                Log.d("cancelPossessionJourney", "${value.data}")
                viewModel.resetBottomSheet()
                viewModel.createPossessionInvoice()
            }
            else -> {
                viewModel.updateErrorState(value.asErrorEntity(), true)
            }
        }
    }
}

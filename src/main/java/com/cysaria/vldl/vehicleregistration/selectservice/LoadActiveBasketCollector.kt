/*
 * Decides how the vehicle registration journey starts, based on the active-basket lookup. A
 * non-empty basketRefNo means a basket is already open, so it is loaded by that reference.
 * Otherwise the flow begins with the eligibility check, and any failure becomes an error state.
 */
package com.cysaria.vldl.vehicleregistration.selectservice

import android.util.Log
import com.cysaria.common.dao.vldl.vehicleregistration.LoadBasketResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import kotlinx.coroutines.flow.FlowCollector

class LoadActiveBasketCollector(
    private val viewModel: SelectServiceVM
): FlowCollector<NetworkResult<LoadBasketResponse>> {
    override suspend fun emit(value: NetworkResult<LoadBasketResponse>) {
        Log.d("loadActiveBasket", "$value")
        viewModel.updateLoaderState(false)
        when (value) {
            is NetworkResult.Success -> {
                // Null data, a null reference and an empty reference all take the eligibility
                // branch.
                if (value.data?.basketRefNo?.isNotEmpty() == true) {
                    viewModel.loadBasketByReferenceNumber(value.data?.basketRefNo ?: "")
                } else {
                    viewModel.checkVehicleRegistrationEligibility()
                }
            }

            else -> {
                viewModel.updateErrorState(value.asErrorEntity(), true)
            }
        }
    }
}

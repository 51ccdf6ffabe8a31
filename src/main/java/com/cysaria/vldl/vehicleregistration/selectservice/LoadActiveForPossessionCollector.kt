/*
 * Decides how the possession journey starts, based on the active-basket lookup, in the same
 * pattern as LoadActiveBasketCollector. With a non-empty basketRefNo the possession basket is
 * loaded by that reference. With none, the eligibility check for a possessed, unregistered vehicle
 * runs instead, and failures become an error state.
 */
package com.cysaria.vldl.vehicleregistration.selectservice

import android.util.Log
import com.cysaria.common.dao.vldl.vehicleregistration.LoadBasketResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class LoadActiveForPossessionCollector(
    private val viewModel: SelectServiceVM
) : FlowCollector<NetworkResult<LoadBasketResponse>> {
    override suspend fun emit(value: NetworkResult<LoadBasketResponse>) {
        Log.d("loadActiveForPossession", "${value.data}")
        viewModel.updateLoaderState(false)
        when (value) {
            is NetworkResult.Success -> {
                viewModel._uiState.update {
                    it.copy(
                        loadeBasketResponse = it.loadeBasketResponse
                    )
                }
                // Null data, a null reference and an empty reference all lead to the eligibility
                // check for a possessed, unregistered vehicle.
                if (value.data?.basketRefNo?.isNotEmpty()==true) {
                    viewModel.loadPossessionBasketByReferenceNumber(
                        value.data?.basketRefNo ?: ""
                    )
                } else {
                    viewModel.checkEligibilityForPossessedNoRegistered()
                }
            }

            else -> {
                    viewModel.updateErrorState(value.asErrorEntity(), true)
            }
        }
    }
}

/*
 * Handles the auto-renewal network result and always hides the loader first. On Success or
 * NoContent it marks the selected ticket as not auto-renewing. Any other result passes its message
 * to the view model's parseErrorMessage.
 */
package com.cysaria.dashboard

import android.util.Log

import com.cysaria.common.dao.AutoRenewalResponse
import com.cysaria.common.network.NetworkResult

import kotlinx.coroutines.flow.FlowCollector

internal class AutoRenewalCollector(private val viewModel: DashboardViewModel) :
    FlowCollector<NetworkResult<AutoRenewalResponse>> {
    override suspend fun emit(value: NetworkResult<AutoRenewalResponse>) {
        viewModel._uiState.value = viewModel.uiState.value.build(AutoRenewalLoaderHidden)
        Log.e("Renew1", value.data.toString())
        if (value is NetworkResult.Success || value is NetworkResult.NoContent) {
            viewModel._uiState.value = viewModel.uiState.value.build(
                AutoRenewalReplaceSelected
            )

        } else {
            viewModel.parseErrorMessage(value.message)
        }
    }

}

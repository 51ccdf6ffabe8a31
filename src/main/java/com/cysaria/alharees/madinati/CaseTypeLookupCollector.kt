/*
 * Collects the case-type lookup network result into the main screen's UI state. Each emission
 * first clears the loading flag, then either stores the returned list as lookupList or hands the
 * error message to the view model's parseErrorMessage.
 */
package com.cysaria.alharees.madinati

import android.util.Log
import com.cysaria.alharees.data.CaseTypeLookupResponseItem
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

internal class CaseTypeLookupCollector(
    private val viewModel: MadinatiMainScreenViewModel
) : FlowCollector<NetworkResult<List<CaseTypeLookupResponseItem>>> {

    override suspend fun emit(result: NetworkResult<List<CaseTypeLookupResponseItem>>) {
        // Loading is cleared before the result is inspected, so it ends on success, null data and
        // error alike.
        viewModel._uiState.value = viewModel.uiState.value.build {
            loading = false
        }
        Log.e("Zones", result.toString())
        when (result) {
            is NetworkResult.Success -> {
                // Success with null data only clears loading and leaves the previous lookupList in
                // place.
                result.data?.let {
                    Log.e("Remote Data Features", it.toString())
                    viewModel._uiState.value = viewModel.uiState.value.build {
                        lookupList = it
                    }
                    it.forEach {
                        println("******")
                        print(it.label)
                        println("******")
                    }
                }
            }
            else -> {
                // Every non-success result goes here.
                viewModel.parseErrorMessage(result.message)
            }
        }

    }
}

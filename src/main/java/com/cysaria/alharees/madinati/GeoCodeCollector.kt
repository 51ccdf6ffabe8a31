/*
 * Collects reverse-geocode network results. Each emission clears the loading flag, and the
 * response is then only logged.
 */
package com.cysaria.alharees.madinati

import android.util.Log
import com.cysaria.alharees.data.geocode.GeoCodeApiResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

internal class GeoCodeCollector(
    private val viewModel: MadinatiMainScreenViewModel
) : FlowCollector<NetworkResult<GeoCodeApiResponse>> {

    /**
     * UI state changes only through the loading flag, whatever the result type.
     */
    override suspend fun emit(result: NetworkResult<GeoCodeApiResponse>) {
        viewModel._uiState.value = viewModel.uiState.value.build {
            loading = false
        }
        Log.e("Zones", result.toString())
        when (result) {
            is NetworkResult.Success -> {
                // Null success data logs nothing.
                result.data?.let {
                    Log.e("Address Features", it.toString())
                }
            }
            else -> {
                Log.e("Address Features", result.toString())
            }
        }

    }
}

/*
 * Turns each result of a Salik delink request into dashboard state. The loader is hidden first. A
 * Success or NoContent then opens the success sheet and stores Salik as unlinked, while anything
 * else is logged and its message parsed as a JSON error body.
 */
package com.cysaria.dashboard.moredashbord

import android.util.Log

import com.cysaria.common.network.NetworkResult

import kotlinx.coroutines.flow.FlowCollector

import org.json.JSONException
import org.json.JSONObject

internal class DelinkSalikCollector(
    private val viewModel: MoreDashboardViewModel
) : FlowCollector<NetworkResult<Unit>> {

    override suspend fun emit(value: NetworkResult<Unit>) {

        // Done before branching so the loader clears on every outcome.
        viewModel._uiState.value = viewModel.uiState.value
            .build(DelinkSalikHideLoader)

        if (value is NetworkResult.Success || value is NetworkResult.NoContent) {

            viewModel._uiState.value = viewModel.uiState.value
                .build(DelinkSalikShowSuccessSheet)

            viewModel.rtaDataStore.setIsLinkedToSalik(false)

        } else {

            Log.w("RemoteError", value.message.toString())

            // A null message sets no error state, so only the loader change applies.
            value.message?.let { raw ->

                try {
                    val json = JSONObject(raw)

                    viewModel._uiState.value = viewModel.uiState.value
                        .build(DelinkSalikErrorFromJson(json))

                } catch (e: JSONException) {

                    viewModel._uiState.value = viewModel.uiState.value
                        .build(DelinkSalikErrorFallback)
                }
            }
        }
    }
}

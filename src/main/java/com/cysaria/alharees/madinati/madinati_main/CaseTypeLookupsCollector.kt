/*
 * Turns the result of the case-type lookup request into view-model state. Every emission first
 * clears loading. A successful payload replaces caseTypeResponse, and any other result goes to
 * updateErrorState.
 */
package com.cysaria.alharees.madinati.madinati_main

import com.cysaria.alharees.data.CaseTypeLookupResponseItem
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class CaseTypeLookupsCollector(
    private val viewModel: MadinatiMainScreenViewModel,
) : FlowCollector<NetworkResult<List<CaseTypeLookupResponseItem>>> {
    override suspend fun emit(value: NetworkResult<List<CaseTypeLookupResponseItem>>) {
        viewModel.updateLoadingState(false)
        when (value) {
            is NetworkResult.Success -> {
                // A Success with null data leaves caseTypeResponse unchanged, so only the loading
                // flag changes.
                value.data?.let { data ->
                    viewModel._uiState.update {
                        it.copy(
                            caseTypeResponse = data,
                        )
                    }
                }
            }

            else -> {
                // Every non-Success result is converted with asErrorEntity, whatever its kind.
                viewModel.updateErrorState(value.asErrorEntity(), false, true)
            }
        }
    }
}

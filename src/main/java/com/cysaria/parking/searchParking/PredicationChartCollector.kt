/*
 * Turns each network result for the prediction chart into UI state updates on the view model.
 * Every update is applied by rebuilding whatever state is current at that moment, so the steps
 * stack in order.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.network.NetworkResult
import com.cysaria.parking.dao.parking.GetPredicationChartResponse
import kotlinx.coroutines.flow.FlowCollector

internal class PredicationChartCollector(
    private val viewModel: ParkingMainViewModel
): FlowCollector<NetworkResult<GetPredicationChartResponse>> {
    override suspend fun emit(value: NetworkResult<GetPredicationChartResponse>): Unit {
        // Loading is switched off before the result is inspected, so it ends on success and
        // failure alike.
        viewModel._uiState.value =
            (viewModel.uiState.value as SearchParkingState).build(PredicationChartLoadingEnd)

        when (value) {
            is NetworkResult.Success -> {
                // A success with null data changes nothing further, so the previous chart stays
                // shown.
                value.data
                    ?.let {
                        viewModel._uiState.value =
                            (viewModel.uiState.value as SearchParkingState).build(PredicationChartApplied(it))
                    }
            }
            else -> {
                // Any non-success result removes the chart rather than leaving a stale one.
                viewModel._uiState.value =
                    (viewModel.uiState.value as SearchParkingState).build(PredicationChartCleared)
            }

        }
    }

}

/*
 * Handles each result of the inspection-type request. The loader is cleared on any outcome, a
 * success is applied through an OtherServiceListUpdate step, and anything else goes to the view
 * model's error parser.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.common.dao.vldl.InspectionTypeListResponse
import com.cysaria.common.network.NetworkResult

import kotlinx.coroutines.flow.FlowCollector

class OtherServiceCollector(
    private val viewModel: BookAppoitmentViewModel,
    private val listServiceType: ArrayList<String>
) : FlowCollector<NetworkResult<InspectionTypeListResponse>> {
    override suspend fun emit(response: NetworkResult<InspectionTypeListResponse>) {
        viewModel._uiState.value = viewModel.uiState.value.build(OtherServiceLoadingFalse)
        if (response is NetworkResult.Success) {
            viewModel._uiState.value = viewModel.uiState.value
                .build(OtherServiceListUpdate(response, listServiceType))
        } else {
            viewModel.parseErrorMessage(response.message)
        }

    }
}

/*
 * Handles each result of the inspection-service request. The loader is cleared before branching,
 * so it also goes off on failure. A success is applied through a ServiceTypeListUpdate step, and
 * any other result sends its message to the view model's error parser.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.common.dao.vldl.InspectionServiceListResponse
import com.cysaria.common.network.NetworkResult

import kotlinx.coroutines.flow.FlowCollector

class ServiceTypeCollector(
    private val viewModel: BookAppoitmentViewModel,
    private val listServiceType: ArrayList<String>
) : FlowCollector<NetworkResult<InspectionServiceListResponse>> {
    override suspend fun emit(response: NetworkResult<InspectionServiceListResponse>) {
        viewModel._uiState.value=viewModel.uiState.value.build(ServiceTypeLoadingFalse)
        if(response is NetworkResult.Success){
             viewModel._uiState.value = viewModel.uiState.value
                 .build(ServiceTypeListUpdate(response, listServiceType))
        }
        else{
            viewModel.parseErrorMessage(response.message)
        }
    }

}

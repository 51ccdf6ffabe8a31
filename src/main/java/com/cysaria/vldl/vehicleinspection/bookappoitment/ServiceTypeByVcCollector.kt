/*
 * Collects the nullable service-list result into the view model's UI state. Every emission first
 * applies ServiceTypeByVcHideLoader. On success, ServiceTypeByVcUpdate merges the response and the
 * caller's name list into state; on failure, the message goes to the view model's error parsing.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.common.dao.vldl.InspectionServiceListResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

class ServiceTypeByVcCollector(private val listServiceType: ArrayList<String>,private val viewModel: BookAppoitmentViewModel): FlowCollector<NetworkResult<InspectionServiceListResponse?>> {
    override suspend fun emit(value: NetworkResult<InspectionServiceListResponse?>) {
        // Loader not showing
        viewModel._uiState.value = viewModel.uiState.value.build(ServiceTypeByVcHideLoader)
        if (value is NetworkResult.Success) {
            // The build reads the state already carrying the hidden loader, so both changes
            // survive.
            viewModel._uiState.value = viewModel.uiState.value.build(ServiceTypeByVcUpdate(
                value, listServiceType))
        } else {
            //Handle failure API response and get the system generated error message using below function
            viewModel.parseErrorMessage(value.message)
        }
    }
}

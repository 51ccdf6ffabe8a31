/*
 * Handles the create-application result in the appointment flow, and hides the loader before
 * branching so it is off whatever the outcome.
 */
package com.cysaria.vldl.vehiclelicense

import com.cysaria.common.dao.vldl.CreateApplicationResponse
import com.cysaria.common.network.NetworkResult

import kotlinx.coroutines.flow.FlowCollector

class BookAppointmentCollector(private val viewModel: MainRenewVehicleViewModel)  :FlowCollector<NetworkResult<CreateApplicationResponse>> {
    override suspend fun emit(value: NetworkResult<CreateApplicationResponse>) {
        viewModel._uiState.value = viewModel.uiState.value.build(BookAppointmentLoaderOff)
        when (value) {
            is NetworkResult.Success -> {
                // Slot booking starts only when the reference number is present; a success without
                // one ends here without any further action.
                value.data?.applicationRefNo?.let { viewModel.bookAppointmentSlot(it) }
            }

            else -> {
                viewModel.parseErrorMessage(value.message)
            }
        }
    }

}

/*
 * Handles the slot-booking result, hiding the loader for every outcome; a success then loads
 * appointment centres and a failure goes to error parsing.
 */
package com.cysaria.vldl.vehiclelicense

import com.cysaria.common.dao.vldl.BookAppointmentSlotResponse
import com.cysaria.common.network.NetworkResult

import kotlinx.coroutines.flow.FlowCollector

class BookAppointmentSlotCollector(private val viewModel: MainRenewVehicleViewModel)  :FlowCollector<NetworkResult<BookAppointmentSlotResponse>> {
    override suspend fun emit(value: NetworkResult<BookAppointmentSlotResponse>) {
        viewModel._uiState.value = viewModel.uiState.value.build(BookAppointmentSlotLoaderOff)
        when (value) {
            is NetworkResult.Success -> {
                // A missing reference skips the centre lookup, but a missing appointment id is
                // still passed on as null.
                value.data?.applicationRefNo?.let {
                    viewModel.getBookAppointmentCenters(
                        it,
                        value.data?.applicationCriteria?.appointmentId
                    )
                }
            }

            else -> {
                viewModel.parseErrorMessage(value.message)
            }
        }
    }

}

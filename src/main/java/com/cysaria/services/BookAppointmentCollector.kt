/*
 * Handles each result of the application-creation call by hiding the loader, then either starting
 * slot booking with the returned reference or reporting the error.
 */
package com.cysaria.services

import com.cysaria.common.dao.vldl.CreateApplicationResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

class BookAppointmentCollector(
    private val viewModel: ServicesViewModel
) : FlowCollector<NetworkResult<CreateApplicationResponse?>> {
    override suspend fun emit(value: NetworkResult<CreateApplicationResponse?>) {
        viewModel.hideLoader()
        when (value) {
            is NetworkResult.Success -> value.data?.applicationRefNo?.let {
                viewModel.bookAppointmentSlot(it)
            }

            else -> viewModel.parseErrorMessage(value.message)
        }
    }
}

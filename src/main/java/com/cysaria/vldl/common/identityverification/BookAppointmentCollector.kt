/*
 * Handles the result of creating an application. On success it passes the returned application
 * reference number to the view model's bookAppointmentSlot. Any other result resets the loader and
 * hands its message to parseErrorMessage.
 */
package com.cysaria.vldl.common.identityverification

import com.cysaria.common.dao.vldl.CreateApplicationResponse
import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.network.NetworkResult

import kotlinx.coroutines.flow.FlowCollector

class BookAppointmentCollector(
    private val viewModel: IdentityVerificationsViewModel
) : FlowCollector<NetworkResult<CreateApplicationResponse>> {
    override suspend fun emit(createAppResult: NetworkResult<CreateApplicationResponse>) {
        when (createAppResult) {
            is NetworkResult.Success -> {
                // If data or applicationRefNo is null, nothing happens, and the loader is not
                // reset in this branch.
                createAppResult.data.let { appDetailsData ->
                    appDetailsData?.applicationRefNo?.let { applicationRefNo ->
                        viewModel.bookAppointmentSlot(applicationRefNo)
                    }
                }
            }

            else -> {
                viewModel.mainEvents.invoke(VLDLEvents.ResetLoader)
                viewModel.parseErrorMessage(createAppResult.message)
            }
        }
    }
}

/*
 * Turns the application info result into view model state: a success fills the application info in
 * the current UI state, and every other result goes to the view model's error parser.
 */
package com.cysaria.vldl.international_driver_license

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.internationalDriver.applicationInfo.GetApplicationInfoResponse

import kotlinx.coroutines.flow.FlowCollector

// Stores the fetched application info or reports the error.
internal class AppInfoCollector(
    private val viewModel: InternationalDrivingLicenseViewModel,
) : FlowCollector<NetworkResult<GetApplicationInfoResponse>> {
    override suspend fun emit(result: NetworkResult<GetApplicationInfoResponse>) {
        // Loading is cleared before branching, so it ends whether the request succeeded or not.
        viewModel.updateLoadingState(false)
        when (result) {
            is NetworkResult.Success -> {
                val state = viewModel._uiState.value
                state.apply {
                    applicationInfo.value = result.data
                }
                viewModel._uiState.value = state
            }
            else -> viewModel.parseErrorMessage(result.message)
        }
    }
}

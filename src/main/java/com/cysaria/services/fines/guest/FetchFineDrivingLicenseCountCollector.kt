/*
 * Handles the result of a fines-count lookup by driving licence and writes each outcome straight
 * into the view model's state. Loading is turned off before anything else, for success and failure
 * alike, so the spinner never stays on after a result arrives.
 */
package com.cysaria.services.fines.guest

import com.cysaria.common.dao.GetFinesCountResponse
import com.cysaria.common.dao.SearchFineForGuest
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

class FetchFineDrivingLicenseCountCollector(private val viewModel: FinesGuestModeScreenVM) :
    FlowCollector<NetworkResult<GetFinesCountResponse>> {
    override suspend fun emit(value: NetworkResult<GetFinesCountResponse>) {
        viewModel._uiState.value = viewModel.uiState.value.build { isLoading = false }
        when (value) {
            is NetworkResult.Success -> {
                // A success with null data only clears loading; no count is stored, nothing
                // navigates and no sheet opens.
                value.data?.let { data ->
                    viewModel._uiState.value = viewModel.uiState.value.build { finesCount = data }

                    // Missing counts read as zero, so payable 0, unpayable null and black points 2
                    // still navigates.
                    if ((data.payableFines ?: 0) > 0 || (data.unPayableFines
                            ?: 0) > 0 || (data.blackPointsFines ?: 0) > 0
                    ) {
                        viewModel.navigateToFinesMainScreen(SearchFineForGuest.ByDrivingLicense)
                    } else {
                        viewModel._uiState.value =
                            viewModel.uiState.value.build { isOpenFinesNotFoundSheet = true }
                    }
                }
            }
            else -> viewModel.parseErrorMessage(value.message.toString())
        }
    }
}

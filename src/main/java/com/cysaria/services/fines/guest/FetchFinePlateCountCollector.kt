/*
 * Handles the result of a fines-count lookup by plate number, clearing loading first and then
 * either storing the counts or passing the error message on. Stored counts decide between
 * navigating to the fines main screen and showing the not-found sheet.
 */
package com.cysaria.services.fines.guest

import com.cysaria.common.dao.GetFinesCountResponse
import com.cysaria.common.dao.SearchFineForGuest
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

class FetchFinePlateCountCollector(private val viewModel: FinesGuestModeScreenVM) :
    FlowCollector<NetworkResult<GetFinesCountResponse>> {
    override suspend fun emit(value: NetworkResult<GetFinesCountResponse>) {
        viewModel._uiState.value = viewModel.uiState.value.build { isLoading = false }
        when (value) {
            is NetworkResult.Success -> {
                // Null data on success leaves the state with loading off and nothing else changed.
                value.data?.let { data ->
                    viewModel._uiState.value = viewModel.uiState.value.build { finesCount = data }

                    if ((data.payableFines ?: 0) > 0 || (data.unPayableFines
                            ?: 0) > 0 || (data.blackPointsFines ?: 0) > 0
                    ) {
                        viewModel.navigateToFinesMainScreen(SearchFineForGuest.ByPlateNumber)
                    } else {
                        // Reached only when payable, unpayable and black-points counts are each
                        // null or zero.
                        viewModel._uiState.value =
                            viewModel.uiState.value.build { isOpenFinesNotFoundSheet = true }
                    }
                }
            }
            else -> viewModel.parseErrorMessage(value.message.toString())
        }
    }
}

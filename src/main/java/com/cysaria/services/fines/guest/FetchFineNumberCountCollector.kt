/*
 * Handles the result of a fines-count lookup by fine number. On success with data it stores the
 * counts, then navigates to the fines main screen if any category is above zero and otherwise
 * opens the not-found sheet.
 */
package com.cysaria.services.fines.guest

import com.cysaria.common.dao.GetFinesCountResponse
import com.cysaria.common.dao.SearchFineForGuest
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

class FetchFineNumberCountCollector(private val viewModel: FinesGuestModeScreenVM) :
    FlowCollector<NetworkResult<GetFinesCountResponse>> {
    override suspend fun emit(value: NetworkResult<GetFinesCountResponse>) {
        viewModel._uiState.value = viewModel.uiState.value.build { isLoading = false }
        // Every result other than success goes to parseErrorMessage via message.toString(), so a
        // null message arrives as the text null.
        when (value) {
            is NetworkResult.Success -> {
                value.data?.let { data ->
                    viewModel._uiState.value = viewModel.uiState.value.build { finesCount = data }

                    // Null counts count as zero: all three null or zero opens the not-found sheet.
                    if ((data.payableFines ?: 0) > 0 || (data.unPayableFines
                            ?: 0) > 0 || (data.blackPointsFines ?: 0) > 0
                    ) {
                        viewModel.navigateToFinesMainScreen(SearchFineForGuest.ByFineNumber)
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

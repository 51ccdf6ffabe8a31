/*
 * Turns active-ticket network results into view model state. Each emission first clears the
 * loading flag. A success with data stores the list, no content empties it, and any other result
 * is handed to error parsing. Each step rebuilds state from the current value.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.dao.ActiveTicketResponse
import com.cysaria.common.dao.RefreshStates
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

internal class ActiveTicketsCollector(private val viewModel: ParkingMainViewModel,
    private val refreshStates: RefreshStates
) : FlowCollector<NetworkResult<List<ActiveTicketResponse>>> {
    override suspend fun emit(result: NetworkResult<List<ActiveTicketResponse>>) {
        viewModel._uiState.value = viewModel.uiState.value.build(ActiveTicketsStopLoading)

        if (result is NetworkResult.Success) {
            result.data?.let { data ->
                viewModel._uiState.value = viewModel.uiState.value.build(ActiveTicketsSetList(data))
                // Searched in the list just stored; if no ticket shares the selected zone code
                // this is null, and the selection stays as it was.
                val zoneCode = viewModel.uiState.value.activeTicketList.firstOrNull {
                    it.zoneCode == viewModel.uiState.value.selectedActiveTicket.zoneCode
                }
                when (refreshStates) {
                    RefreshStates.CheckIn -> {
                        viewModel._uiState.value =
                            viewModel.uiState.value.build(ActiveTicketsSetSelected(zoneCode))
                    }
                    else -> {}
                }
            }

        } else if (result is NetworkResult.NoContent) {
            viewModel._uiState.value = viewModel.uiState.value.build(ActiveTicketsClearList)
        } else {
            viewModel.parseErrorMessage(result.message)
        }
    }
}

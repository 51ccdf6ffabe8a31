/*
 * Applies each active tickets result from a flow to the view model's state, always clearing
 * loading first. A success with data stores the list, then finds the ticket whose zone code
 * matches the current selection. On a CheckIn refresh, that match is selected and the check-in
 * success flag is raised. NoContent empties the list, and other results go to parseErrorMessage.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.dao.ActiveTicketResponse
import com.cysaria.common.dao.RefreshStates
import com.cysaria.common.network.NetworkResult

import kotlinx.coroutines.flow.FlowCollector

class GetActiveTicketsCollector(
    private val viewModel: ParkingMainViewModel,
    private val refreshStates: RefreshStates
) : FlowCollector<NetworkResult<List<ActiveTicketResponse>>> {

    override suspend fun emit(result: NetworkResult<List<ActiveTicketResponse>>) {
        viewModel._uiState.value = viewModel.uiState.value.build(GetActiveTicketsHideLoading)
        if (result is NetworkResult.Success) {
            // Null data on success changes nothing beyond clearing loading.
            result.data?.let { list ->
                viewModel._uiState.value = viewModel.uiState.value.build(GetActiveTicketsSetList(list))
                // This must run after the list is stored, because it searches the new state's
                // list. For example, a selection with zone code A1 picks the new list's A1 ticket,
                // or null when none matches.
                val updatedTicket =
                    viewModel.uiState.value.activeTicketList.find { it.zoneCode == viewModel.uiState.value.selectedActiveTicket.zoneCode }
                when(refreshStates){
                    RefreshStates.CheckIn -> {
                        viewModel._uiState.value = viewModel.uiState.value.build(GetActiveTicketsSelectAndShow(updatedTicket))
                    }
                    else -> {
                        // Do Nothing
                    }
                }
            }
        } else if (result is NetworkResult.NoContent) {
            viewModel._uiState.value = viewModel.uiState.value.build(GetActiveTicketsClearList)
        } else {
            viewModel.parseErrorMessage(result.message)
        }
    }
}

/*
 * Turns each active-ticket network result into dashboard state by writing viewModel._uiState
 * through builder steps. Success stores the list, then applies a step chosen by the refreshStates
 * given at construction. NoContent empties the list, and any other result leaves the state
 * unchanged.
 */
package com.cysaria.dashboard

import com.cysaria.common.dao.ActiveTicketResponse
import com.cysaria.common.dao.RefreshStates
import com.cysaria.common.network.NetworkResult

import kotlinx.coroutines.flow.FlowCollector

internal class ActiveTicketsCollector(
    private val viewModel: DashboardViewModel,
    private val refreshStates: RefreshStates
) :
    FlowCollector<NetworkResult<List<ActiveTicketResponse>>> {

    override suspend fun emit(value: NetworkResult<List<ActiveTicketResponse>>) {
        if (value is NetworkResult.Success) {
            viewModel._uiState.value = viewModel.uiState.value.build(ActiveTicketsLoaded(value,viewModel))
            // This must run after the list is stored so the lookup sees the fresh tickets; it is
            // null when no ticket's zoneCode equals the selected ticket's.
            val currentTicketStatus =
            viewModel.uiState.value.activeTicketList?.find {
                it.zoneCode == viewModel.uiState.value.selectedActiveTicket?.zoneCode
            }

            when (refreshStates) {
                RefreshStates.CheckIn -> {
                    viewModel._uiState.value = viewModel.uiState.value.build(CheckInSelected(currentTicketStatus))
                }

                RefreshStates.CheckOut -> {
                    viewModel._uiState.value = viewModel.uiState.value.build(CheckOutSelected(currentTicketStatus))
                }

                else ->{
                    // Any refresh state other than CheckIn or CheckOut lands here.
                    viewModel._uiState.value = viewModel.uiState.value.build(SelectionCleared(currentTicketStatus))
                }
            }

        } else if (value is NetworkResult.NoContent) {
            viewModel._uiState.value = viewModel.uiState.value.build(ActiveTicketsEmptied)
        }
    }
}

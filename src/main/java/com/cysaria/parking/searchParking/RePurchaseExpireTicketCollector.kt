/*
 * Handles each result of a ticket re-purchase request: it ends loading, then on success stores a
 * purchase argument on the view model and either shows the public holiday sheet or navigates to
 * payment summary, and on failure hands the message to parseErrorMessage.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.dao.ActiveTicketFlow
import com.cysaria.common.dao.ActiveTicketResponse
import com.cysaria.common.dao.ParkingInitiatePurchaseResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.navigation.ParkingDirection
import com.cysaria.parking.utils.formatHolidayStartTime
import kotlinx.coroutines.flow.FlowCollector

internal class RePurchaseExpireTicketCollector(
    private val viewModel: ParkingMainViewModel,
    private val ticketInfo: ActiveTicketResponse
) : FlowCollector<NetworkResult<ParkingInitiatePurchaseResponse>> {
    override suspend fun emit(value: NetworkResult<ParkingInitiatePurchaseResponse>) {

        // Runs before the branch, so loading ends on success, on error and when data is null.
        viewModel._uiState.value = viewModel.uiState.value.build(RePurchaseLoadingOff)

        when (value) {
            is NetworkResult.Success -> {

                val data = value.data

                if (data != null) {
                    // Zone falls back to the ticket's zone when the response has none, plate
                    // details come from the selected active ticket, and duration is divided by 60
                    // before becoming text.
                    viewModel.initiatePurchaseArgument = data.toInitiatePurchase(
                        data.zoneCode ?: ticketInfo.zoneCode,
                        viewModel.uiState.value.selectedActiveTicket.plateCode,
                        viewModel.uiState.value.selectedActiveTicket.plateEmirate,
                        (ticketInfo.duration / 60).toString(),
                        ActiveTicketFlow.PurchaseTicketFromParking.name
                    )

                    // The holiday case only updates state, showing the sheet with a formatted
                    // start time, and never navigates.
                    if (data.holiday) {
                        viewModel._uiState.value = viewModel.uiState.value.build {
                            afterHolidayParkingStartTime =
                                formatHolidayStartTime(data.startTime)
                            isVisiblePublicHolidaySheet = true
                            dismissPaymentSheet = true
                        }
                    } else {
                        // Otherwise the sheet state updates first, then navigation uses the
                        // argument stored just above.
                        viewModel._uiState.value = viewModel.uiState.value.build(RePurchaseDismissPaymentSheet)

                        viewModel.navController.navigate(ParkingDirection.paymentSummary(viewModel.initiatePurchaseArgument).destination)
                    }
                }
            }

            else -> {
                viewModel.parseErrorMessage(value.message)
            }
        }
    }
}

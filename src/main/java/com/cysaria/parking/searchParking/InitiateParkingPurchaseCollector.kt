/*
 * Handles a purchase-initiation result: it ends loading, stores the purchase argument on the view
 * model, then either shows the public holiday sheet or dismisses the payment sheet and confirms
 * the purchase. Its branches are the reverse of the card collector's, so here a holiday response
 * stops before confirmation.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.dao.ActiveTicketFlow
import com.cysaria.common.dao.ParkingInitiatePurchaseResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

internal class InitiateParkingPurchaseCollector(private val viewModel: PaymentOptionViewModel):FlowCollector<NetworkResult<ParkingInitiatePurchaseResponse>> {
    override suspend fun emit(value:NetworkResult<ParkingInitiatePurchaseResponse>) {
        // Loading ends first, whatever the outcome.
        viewModel._uiState.value = viewModel.uiState.value.build(InitiateParkingPurchaseLoadingOff)
        if (value is NetworkResult.Success){
            value.data?.let { response ->
                viewModel.initiatePurchaseArgument = response.toInitiatePurchase(
                    zoneNo = viewModel.uiState.value.initiatePurshaseRequest.requestBody!!.zoneCode!!,
                    plateCode = viewModel.uiState.value.initiatePurshaseRequest.plateCode
                        ?: viewModel.uiState.value.selectedActiveTicket.plateCode,
                    plateEmirate = viewModel.uiState.value.initiatePurshaseRequest.plateEmirate
                        ?: viewModel.uiState.value.selectedActiveTicket.plateEmirate,
                    formattedDuration = viewModel.uiState.value.initiatePurshaseRequest.requestBody!!.duration!!,
                    ticketFlow = ActiveTicketFlow.PurchaseTicketFromParking.name
                )
                if (response.holiday) {
                    viewModel._uiState.value = viewModel.uiState.value.build(
                        InitiateParkingPurchaseHolidayBuilder(response)
                    )
                    return
                }
                viewModel._uiState.value = viewModel.uiState.value.build(
                    InitiateParkingPurchaseDismiss
                )
                // Called only after the argument has been stored and the sheet dismissal has been
                // written to state.
                viewModel.confirmPurchase()
            }
        } else{
            // A failure passes its message to parseErrorMessage; a success with null data does
            // nothing further.
            viewModel.parseErrorMessage(value.message)
        }
    }
}

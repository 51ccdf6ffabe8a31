/*
 * Handles the result of a card-payment purchase initiation: it ends loading, stores the purchase
 * argument on the view model, then either opens the card payment screen or shows the public
 * holiday sheet. Every state change passes a builder step to build. The argument must be stored
 * before the card step runs, because that step reads it.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.dao.ActiveTicketFlow
import com.cysaria.common.dao.ParkingInitiatePurchaseResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

internal class CreditCardCollector(private val viewModel: PaymentOptionViewModel):FlowCollector<NetworkResult<ParkingInitiatePurchaseResponse>> {
    override suspend fun emit(value: NetworkResult<ParkingInitiatePurchaseResponse>) {
        // Applied first, so loading also ends on failure and on a success whose data is null.
        viewModel._uiState.value = viewModel.uiState.value.build(CreditCardLoadingOff)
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
                // A non-holiday response goes to the card screen; that step navigates but sets no
                // state fields.
                if(!response.holiday){
                    viewModel._uiState.value = viewModel.uiState.value.build(CreditCardHolidayBuilder(viewModel,response))
                    return
                }
                viewModel._uiState.value = viewModel.uiState.value.build(CreditCardHolidaySheet(response))
            }
        } else{
            viewModel.parseErrorMessage(value.message)
        }
    }
}

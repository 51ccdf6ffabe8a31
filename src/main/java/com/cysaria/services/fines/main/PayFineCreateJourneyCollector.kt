/*
 * Handles the network result of creating a pay-fine journey for the view model. On success with a
 * non-blank application reference it navigates to the payable-fines payment summary. On success
 * with a blank reference it empties the error text. Any non-success result goes to the view
 * model's error parsing.
 */
package com.cysaria.services.fines.main

import com.cysaria.common.network.NetworkResult
import com.cysaria.services.dao.salik.PayFineCreateJourneyResponse
import com.cysaria.services.fines.payment.summary.FinesPaymentSummaryScreenExtra
import com.cysaria.services.navigation.fines.payment.FinesPaymentSummaryScreenRoute

import kotlinx.coroutines.flow.FlowCollector

internal class PayFineCreateJourneyCollector(private val viewModel: FineMainViewModel) :
    FlowCollector<NetworkResult<PayFineCreateJourneyResponse>> {
    override suspend fun emit(value: NetworkResult<PayFineCreateJourneyResponse>) {
        // Runs before any branch, so every emitted result turns the loader off.
        viewModel._uiState.value = viewModel.uiState.value.build(PayFineCreateJourneyLoadingOff)
        if (value is NetworkResult.Success) {
            // A success with null data does nothing beyond stopping the loader.
            value.data?.let { response ->
                if (response.applicationRefNo.isNotBlank()) {
                    FinesPaymentSummaryScreenRoute.navigateTo(
                        viewModel.navController,
                        FinesPaymentSummaryScreenExtra.createForPayableFines(response.applicationRefNo)
                    )
                } else {
                    viewModel._uiState.value = viewModel.uiState.value.build(PayFineCreateJourneyClearError)
                }
            }
        } else {
            viewModel.parseErrorMessage(value.message)
        }
    }
}

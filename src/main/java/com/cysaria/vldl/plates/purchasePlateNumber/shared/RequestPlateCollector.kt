/*
 * Handles each plate-request result: a success whose active phase equals READY_FOR_PAYMENT starts
 * payment with the application reference number, other successes update state and notify the
 * callback, status 400 goes to the violation handler, and everything else goes to the generic
 * error handler.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.shared

import com.cysaria.common.dao.platesFeature.PlateNumber
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.plates.models.purchasePlate.response.RequestPlateResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the [NetworkResult] of a plate request. On success, either starts payment
 * when the application is ready for it or invokes [onRequestSuccess].
 */
internal class RequestPlateCollector(
    private val viewModel: PurchaseViewModel,
    private val onRequestSuccess: (PlateNumber) -> Unit,
) : FlowCollector<NetworkResult<RequestPlateResponse>> {
    override suspend fun emit(value: NetworkResult<RequestPlateResponse>) {
        when (value) {
            is NetworkResult.Success -> {
                if (value.data?.activePhase == "READY_FOR_PAYMENT") {
                    viewModel.initiatePaymentForRequest(
                        value.data?.applicationReferenceNo.toString(),
                    )
                } else {
                    viewModel.updateSharedState(RequestPlateCodeUpdate)
                    // Loading is cleared on this branch but not on the payment branch.
                    viewModel.setLoading(false)
                    // The callback receives the current plateRequest read from shared state, not
                    // anything taken from the response data.
                    onRequestSuccess(viewModel._sharedState.value.plateRequest)
                }
            }
            is NetworkResult.Error -> if (value.code == 400) {
                viewModel.handleViolation(value.message)
            } else {
                viewModel.handleErrorResponse(value.message)
            }
            else -> viewModel.handleErrorResponse(value.message)
        }
    }
}

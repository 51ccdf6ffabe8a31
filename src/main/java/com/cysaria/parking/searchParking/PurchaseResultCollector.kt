/*
 * Collects the result of a parking purchase initiation and writes the outcome into
 * PaymentOptionViewModel's _uiState and navigation. Each emission first clears the loading flag. A
 * successful result with data is converted into the view model's initiatePurchaseArgument, using
 * the zone, plate and duration from the stored request, and then opens the credit-card screen. Any
 * other result passes its message to parseErrorMessage.
 */
package com.cysaria.parking.searchParking

import android.util.Log
import com.cysaria.common.dao.ActiveTicketFlow
import com.cysaria.common.dao.ConfirmPurchaseRequestCardPay
import com.cysaria.common.dao.ConfirmRequestCardPay
import com.cysaria.common.dao.ParkingInitiatePurchaseResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.navigation.ParkingDirection
import java.net.URLEncoder
import kotlinx.coroutines.flow.FlowCollector

class PurchaseResultCollector(val viewModel: PaymentOptionViewModel) : FlowCollector<NetworkResult<ParkingInitiatePurchaseResponse>> {
    override suspend fun emit(value: NetworkResult<ParkingInitiatePurchaseResponse>) {
        val stopLoading: (PaymentOptionState.Builder) -> Unit = { builder -> builder.isLoading = false }
        // Loading is cleared before the branch, so the spinner stops on both the success path and
        // the error path.
        viewModel._uiState.value = viewModel.uiState.value.build(stopLoading)

        when (value) {
            is NetworkResult.Success -> {
                // A success with null data does nothing beyond stopping the loading state.
                value.data?.let {
                    Log.i("Responce", it.toString())
                    // The !! operators require requestBody, its zoneCode and its duration to be
                    // set on the stored request, as SaveInitiatePurchaseBlock does; a null here
                    // throws. Plate code and emirate fall back to the selected active ticket when
                    // the request has none.
                    viewModel.initiatePurchaseArgument = it.toInitiatePurchase(
                        viewModel.uiState.value.initiatePurshaseRequest.requestBody!!.zoneCode!!,
                        viewModel.uiState.value.initiatePurshaseRequest.plateCode ?: viewModel.uiState.value.selectedActiveTicket.plateCode,
                        viewModel.uiState.value.initiatePurshaseRequest.plateEmirate ?: viewModel.uiState.value.selectedActiveTicket.plateEmirate,
                        viewModel.uiState.value.initiatePurshaseRequest.requestBody!!.duration!!,
                        ActiveTicketFlow.PurchaseTicketFromParking.name
                    )
                    Log.i("REQUST", viewModel.initiatePurchaseArgument.toString())

                    // Opens the card payment screen with the encoded gateway URL
                    val navigateToCreditCard: (PaymentOptionState.Builder) -> Unit = { builder ->
                        val confirmRequestCardPay = ConfirmRequestCardPay(
                            amount = viewModel.initiatePurchaseArgument.amount,
                            paymentId = viewModel.initiatePurchaseArgument.paymentId,
                            vpId = viewModel.initiatePurchaseArgument.vpId,
                            txnId = viewModel.initiatePurchaseArgument.txnId,
                            duration = viewModel.initiatePurchaseArgument.totalDuration.toString(),
                            mobileNo = builder.initiatePurshaseRequest.requestBody!!.mobileNo
                        )
                        val redirectUrl = it.url
                        val confirmPurchaseRequestCardPay = ConfirmPurchaseRequestCardPay(
                            requestBody =
                            confirmRequestCardPay,
                            url = URLEncoder.encode(redirectUrl, "UTF-8"),
                            initiatePurchase = viewModel.initiatePurchaseArgument
                        )
                        viewModel.navController.navigate(ParkingDirection.parkingCreditCard(confirmPurchaseRequestCardPay).destination)
                    }
                    // The block changes no builder field; its effect is the navigation. It takes
                    // mobileNo from the builder's request, and it percent-encodes the gateway URL
                    // so that, for example, "a/b?x=1" becomes "a%2Fb%3Fx%3D1".
                    viewModel._uiState.value = viewModel.uiState.value.build(navigateToCreditCard)
                }
            }

            else -> {
                // Any result that is not a success hands its message text to the view model's
                // error parsing.
                viewModel.parseErrorMessage(value.message)
            }
        }
    }
}

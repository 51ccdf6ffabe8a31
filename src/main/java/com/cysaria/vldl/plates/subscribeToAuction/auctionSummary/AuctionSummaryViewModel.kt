/*
 * Drives an auction summary screen. Once a NavController and basket reference are supplied, it
 * fetches the payment initiation for that basket and publishes the item list and total through a
 * single StateFlow of AuctionSummaryStates. It also caches receipt data in PurchaseServiceManager
 * for the payment steps that follow. The UI reads uiState and sends string keys to onClick, which
 * toggles terms-and-conditions state or moves to the payment option route. Repository failures and
 * thrown errors both go through handleErrorResponse, which raises an error bottom sheet until
 * resetErrorState clears it.
 */
package com.cysaria.vldl.plates.subscribeToAuction.auctionSummary

import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.cysaria.common.dao.platesService.PaymentArgument
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.navigation.plates.auctions.AuctionPaymentOptionRoute
import com.cysaria.vldl.plates.utils.ErrorUtils
import com.cysaria.vldl.plates.utils.PaymentManager
import com.cysaria.vldl.plates.utils.PurchaseServiceManager
import com.cysaria.vldl.plates.utils.ReceiptData
import com.cysaria.vldl.plates.utils.launchCoroutineScope
import com.cysaria.vldl.repository.PlatesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class AuctionSummaryViewModel @Inject constructor(
    private val platesRepository: PlatesRepository,
) : ViewModel() {

    /**
     * Backing state that only this class writes, always through updateUiState.
     */
    private val _uiState: MutableStateFlow<AuctionSummaryStates> = MutableStateFlow(
        AuctionSummaryStates()
    )

    val uiState: StateFlow<AuctionSummaryStates> = _uiState

    /**
     * Assigned only in setController, so setController must run before the pay action in onClick
     * reads it.
     */
    lateinit var navController: NavController

    /**
     * Each call stores the controller and starts a new initiate-payment request for the given
     * basket.
     */
    fun setController(controller: NavController,basketRefNo:String) {
        this.navController = controller

        initiatePaymentAuction(basketRefNo = basketRefNo)

    }

    private fun initiatePaymentAuction(basketRefNo: String) {
        // Loading is turned on at start and off on completion, and any thrown error is routed to
        // handleErrorResponse.
        launchCoroutineScope(
            onStart = { setLoading(true) },
            onCompletion = { setLoading(false) },
            onError = { handleErrorResponse(it) },
            action = {
                platesRepository.initiatePaymentAuction(basketRefNo = basketRefNo).collect { result ->
                    when (result) {
                        is NetworkResult.Success -> {

                            val data = result.data
                            val paymentItems = data?.paymentItemDetails
                            val totalDueAmount = data?.invoiceSummary?.totalAmountDue

                            // If the response data or its item list is null, no state changes and
                            // no error is shown, so the screen only stops loading.
                            if (data != null && paymentItems != null) {
                                updateUiState {
                                    copy(
                                        paymentItemDetails = paymentItems,
                                        totalAmount = totalDueAmount.toString()
                                    )
                                }
                                // Keep the receipt details for the payment flow that follows
                                PurchaseServiceManager.savePaymentSummary(
                                    summary = PaymentManager(
                                        receiptData = ReceiptData(
                                            ticketNumber = (data.invoiceSummary?.invoiceNumber.toString()),
                                            transactionId = (data.paymentDetails?.rtaPaymentReference.toString()),
                                            dateTime = (data.invoiceSummary?.issueDateTime.toString()),
                                            totalAmount = (data.invoiceSummary?.totalAmountDue.toString()),
                                            plateNumber = listOf()
                                        )
                                    )
                                )

                                // paymentArgument is set only here, so the pay action does nothing
                                // until a successful response arrives. Here amount falls back to
                                // 0.0, while missing string fields become "null".
                                updateUiState {
                                    copy(
                                        paymentArgument = PaymentArgument(
                                            basketReferenceNo = basketRefNo,
                                            rtaPaymentReference = (data.paymentDetails?.rtaPaymentReference.toString()),
                                            invoiceNumber = (data.invoiceSummary?.invoiceNumber.toString()),
                                            amount = data.invoiceSummary?.totalAmountDue ?: 0.0,
                                            applicationRefNo = ( data.invoiceSummary?.applicationReferenceNo.toString()),
                                        )
                                    )
                                }

                            }
                        }
                        else -> handleErrorResponse(networkResponse = result.message)
                    }
                }
            }
        )
    }

    fun handleErrorResponse(networkResponse: String?) {
        // The message, which may be null, is passed unchanged to ErrorUtils.parseErrorMessage.
        val errorMessage = networkResponse.let {
            ErrorUtils.parseErrorMessage(it)
        }
        // Also forces isLoading to false, so the spinner does not stay visible under the error
        // sheet.
        updateUiState { copy(isLoading = false, isShowErrorBottomSheet = true, errorEntity = ErrorEntity(errorMessage = errorMessage)) }
    }

    fun setLoading(isLoading: Boolean) {
        updateUiState { copy(isLoading = isLoading) }
    }

    /**
     * The default empty key, like any unlisted key, matches no branch and does nothing.
     */
    fun onClick(key: String = "") {
        when (key) {
            "OnPayActionClicked" -> {
                val paymentArgument = uiState.value.paymentArgument
                if (paymentArgument!=null){
                    AuctionPaymentOptionRoute.navigateTo(navController, paymentArgument)
                }

            }
            "OnCheckTermsAndConditions" -> {
                // Flips the current checkbox value, so two clicks return it to where it started.
                updateUiState { copy(isTermsAndConditionsChecked = !uiState.value.isTermsAndConditionsChecked) }

            }
            "OnClickTermsAndConditionsText" -> {
                updateUiState { copy(showTermsAndConditions = true) }
            }

            "OnDismissTermsAndConditions" -> {
                updateUiState { copy(showTermsAndConditions = false) }
            }

            "OnAcceptTermsAndConditions" -> {
                // Checks the box and closes the dialog in one state update.
                updateUiState { copy(isTermsAndConditionsChecked = true, showTermsAndConditions = false) }


            }
        }
    }

    /**
     * Applies a copy-based transform to the current state, so fields not named in the copy keep
     * their values.
     */
    private fun updateUiState(update: AuctionSummaryStates.() -> AuctionSummaryStates) {
        _uiState.value = _uiState.value.update()
    }
    /**
     * Hides the error sheet and drops its entity, leaving loading and the other fields as they
     * are.
     */
    fun resetErrorState() {
        updateUiState { copy(isShowErrorBottomSheet = false, errorEntity = null) }
    }

}

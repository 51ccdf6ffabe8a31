/*
 * Loads the active plate basket, removes plates, tracks the terms checkbox and runs checkout
 * followed by payment, ending on the payment options screen. All results live in one BasketState
 * held in a StateFlow that the UI observes, and every change goes through updateUiState.
 * setController must run first: it stores the NavController and triggers the first load, which is
 * the only place basketGroupRef is set for the payment call. The pay event chains checkoutBasket,
 * initiatePayment and navigateToPayment. Delete, checkout and payment send 400 responses to the
 * violation alert and all other failures to the error sheet.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.basket

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.dao.platesService.PaymentArgument
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.navigation.plates.purchase.PlatePurchasePaymentOptionsRoute
import com.cysaria.vldl.plates.utils.ErrorUtils
import com.cysaria.vldl.plates.utils.PaymentManager
import com.cysaria.vldl.plates.utils.PurchaseServiceManager
import com.cysaria.vldl.plates.utils.ReceiptData
import com.cysaria.vldl.plates.utils.launchCoroutineScope
import com.cysaria.vldl.repository.PlatesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class BasketViewModel @Inject constructor(private val platesRepository: PlatesRepository) :
    ViewModel() {

    /**
     * Set by setController. Because the property is lateinit, any navigation before that call
     * throws.
     */
    lateinit var navController: NavController

    /**
     * The private mutable source of the state. The UI reads the same flow through the read-only
     * uiState.
     */
    private val _uiState = MutableStateFlow(BasketState())
    val uiState: StateFlow<BasketState> = _uiState

    /**
     * Entry point for the screen. It stores the controller and starts the first basket load, so it
     * must run before any event that navigates or pays.
     */
    fun setController(controller: NavController) {
        this.navController = controller
        getActiveBasket()
    }

    /**
     * Shows the loader, then collects the repository's active-basket flow and copies its totals
     * into the state as text. Any result other than Success goes to the error sheet, and so does
     * an exception thrown while collecting.
     */
    private fun getActiveBasket() {
        viewModelScope.launch {
            updateUiState { it.copy(isLoading = true) }
            try {
                platesRepository.loadActiveBaskets().collect { result ->
                    when (result) {
                        is NetworkResult.Success -> {
                            // A success with no body only clears the loader.
                            if (result.data == null) updateUiState { it.copy(isLoading = false) }
                            // Example: plates priced 100, null and 250 give both totalAmount and
                            // totalPrice as "350", because the null price counts as 0 in each sum.
                            result.data?.let { data ->
                                val totalAmount = calculateTotalAmount(data.plateNumberInfos)
                                // The basketGroupRef stored here is the one that initiatePayment
                                // and navigateToPayment later read.
                                updateUiState {
                                    it.copy(
                                        isLoading = false,
                                        plateNumbers = data.plateNumberInfos,
                                        platesAmount = data.subTotalPlateNumberFeeAmount.toString(),
                                        ownerCertificate = data.totalOwnershipPlateFeeAmount.toString(),
                                        knowledgeFees = data.totalKnowledgeFeeAmount.toString(),
                                        vatForAllPlate = data.totalPlateNumberVatAmount.toString(),
                                        specialPlateFees = data.totalAllocatingSpecialPlateFeeAmount.toString(),
                                        totalPrice = data.plateNumberInfos?.sumOf { plate -> plate.totalPrice ?: 0 }
                                            .toString(),
                                        totalAmount = totalAmount.toString(),
                                        basketGroupRef = data.basketGroupRefNo,
                                        basketReferenceNo = data.basketReferenceNo
                                    )
                                }
                            }
                        }

                        else -> {
                            handleErrorResponse(result.message)
                        }
                    }
                }
            } catch (e: Exception) {
                handleErrorResponse(e.message)
            }
        }
    }

    /**
     * Parses the raw message with ErrorUtils, then ends loading and shows the error sheet with an
     * ErrorEntity holding that text. It handles every failure except 400 codes from delete,
     * checkout and payment.
     */
    private fun handleErrorResponse(networkResponse: String?) {
        val errorMessage = ErrorUtils.parseErrorMessage(networkResponse)
        updateUiState {
            it.copy(
                isLoading = false,
                isShowErrorBottomSheet = true,
                errorEntity = ErrorEntity(
                    errorMessage = errorMessage
                )
            )
        }
    }

    /**
     * Removes one plate by its reference and refreshes the totals from the response's own plate
     * list rather than reloading. The exception is a response with no body.
     */
    private fun deleteBasket(plateRef: String) {
        viewModelScope.launch {
            updateUiState { it.copy(isLoading = true) }
            try {
                platesRepository.removePlateFromBasket(plateRef).collect { result ->
                    when (result) {
                        is NetworkResult.Success -> {
                            // With no body, the basket is reloaded from the server in a separate
                            // coroutine instead.
                            if (result.data == null) getActiveBasket()
                            result.data?.let { data ->
                                updateUiState { it.copy(totalAmount = "") }
                                val totalAmount = calculateTotalAmount(data.plateNumberInfoList)
                                // A zero total, for example after the last plate is removed, pops
                                // this screen. The state update below still runs afterwards.
                                if (totalAmount == 0) {
                                    backToPreviousScreen()
                                }
                                // basketGroupRef and basketReferenceNo are not in this copy, so
                                // they keep the values from the last full load.
                                updateUiState {
                                    it.copy(
                                        isLoading = false,
                                        plateNumbers = data.plateNumberInfoList,
                                        platesAmount = data.subTotalPlateNumberFeeAmount.toString(),
                                        ownerCertificate = data.totalOwnershipPlateFeeAmount.toString(),
                                        knowledgeFees = data.totalKnowledgeFeeAmount.toString(),
                                        vatForAllPlate = data.totalPlateNumberVatAmount.toString(),
                                        specialPlateFees = data.totalAllocatingSpecialPlateFeeAmount.toString(),
                                        totalPrice = data.plateNumberInfoList?.sumOf { plate -> plate.totalPrice ?: 0 }
                                            .toString(),
                                        totalAmount = totalAmount.toString(),
                                    )
                                }
                            }
                        }

                        is NetworkResult.Error -> {
                            // A 400 response carries a rule violation shown as an alert
                            when (result.code) {
                                400 -> handleViolation(result.message)
                                else -> handleErrorResponse(result.message)
                            }
                        }

                        else -> {
                            handleErrorResponse(result.message)
                        }
                    }
                }
            } catch (e: Exception) {
                handleErrorResponse(e.message)
            }
        }
    }

    /**
     * Violations set isShowInfoBottomSheet and leave isShowErrorBottomSheet untouched, so the alert
     * and the error screen stay separate paths.
     */
    private fun handleViolation(networkResponse: String?) {
        // Uses the same parsing as handleErrorResponse, but the text goes into violationMessage
        // rather than into an ErrorEntity.
        val errorMessage = ErrorUtils.parseErrorMessage(networkResponse)
        updateUiState {
            it.copy(
                isLoading = false,
                isShowInfoBottomSheet = true,
                violationMessage = errorMessage
            )
        }
    }

    /**
     * Shows the loader and asks the repository to check the basket out. The start, error and body
     * lambdas are handed to launchCoroutineScope, with failure messages passed to
     * handleErrorResponse.
     */
    private fun checkoutBasket() {
        launchCoroutineScope(
            onStart = {
                updateUiState { it.copy(isLoading = true) }
            },
            onError = {
                handleErrorResponse(it)
            },
            action = suspend {
                platesRepository.checkoutBasket().collect { result ->
                    when (result) {
                        is NetworkResult.Success -> {
                            // A checkout success with no body starts no payment and only clears
                            // the loader.
                            if (result.data != null) {
                                // checkoutBasket does not clear the loader on this path.
                                // initiatePayment's own start and completion handlers manage it.
                                initiatePayment()
                            } else {
                                updateUiState { it.copy(isLoading = false) }
                            }
                        }

                        is NetworkResult.Error -> {
                            when (result.code) {
                                400 -> handleViolation(result.message)
                                else -> handleErrorResponse(result.message)
                            }
                        }

                        else -> {
                            handleErrorResponse(result.message)
                        }
                    }
                }
            })
    }

    /**
     * Requests payment for the stored basket group. When both invoiceSummary and paymentDetails
     * are present, it stores their references, saves a receipt summary and navigates. A body
     * missing either part goes to the error sheet, and a null body does nothing here.
     */
    private fun initiatePayment() {
        launchCoroutineScope(
            onStart = {
                updateUiState { it.copy(isLoading = true) }
            },
            onCompletion = {
                updateUiState { it.copy(isLoading = false) }
            },
            onError = {
                handleErrorResponse(it)
            },
            action = suspend {
                // Requires basketGroupRef from an earlier getActiveBasket load; the !! throws if
                // it is still null.
                platesRepository.initiatedPayment(uiState.value.basketGroupRef!!).collect {
                    when (it) {
                        is NetworkResult.Success -> {
                            it.data?.let { response ->
                                if (response.invoiceSummary != null && response.paymentDetails != null) {
                                    // These three fields must be set before navigateToPayment
                                    // runs, because it reads applicationRe and rtaReferenceNumber
                                    // from the state with !!.
                                    updateUiState { state ->
                                        state.copy(
                                            applicationRe = response.invoiceSummary.applicationReferenceNo,
                                            rtaReferenceNumber = response.paymentDetails.rtaPaymentReference,
                                            invoiceNo = response.invoiceSummary.invoiceNumber
                                        )
                                    }

                                    // receiptData is null when the state has no plate list, yet it
                                    // is still wrapped in a PaymentManager and saved before
                                    // navigating.
                                    val receiptData = uiState.value.plateNumbers?.let { plates ->
                                        ReceiptData(
                                            totalAmount = response.invoiceSummary.totalAmountDue.toString(),
                                            ticketNumber = response.invoiceSummary.invoiceNumber.toString(),
                                            transactionId = response.paymentDetails.rtaPaymentReference.toString(),
                                            dateTime = response.invoiceSummary.issueDateTime.toString(),
                                            plateNumber = plates
                                        )
                                    }
                                    val paymentSummary = PaymentManager(receiptData = receiptData)
                                    PurchaseServiceManager.savePaymentSummary(paymentSummary)

                                    navigateToPayment()
                                } else {
                                    handleErrorResponse(it.message)
                                }
                            }
                        }

                        is NetworkResult.Error -> {
                            when (it.code) {
                                400 -> handleViolation(it.message)
                                else -> handleErrorResponse(it.message)
                            }
                        }

                        else -> {
                            handleErrorResponse(it.message)
                        }
                    }
                }
            }
        )
    }

    /**
     * Builds the payment argument from the state only when totalAmount and basketGroupRef are both
     * set; otherwise no navigation happens. The basket group ref is passed as basketReferenceNo,
     * and the amount text is parsed, so "350" becomes 350.0.
     */
    private fun navigateToPayment() {
        val paymentArgument =
            if (uiState.value.totalAmount != null && uiState.value.basketGroupRef != null) {
                PaymentArgument(
                    basketReferenceNo = uiState.value.basketGroupRef!!,
                    rtaPaymentReference = uiState.value.rtaReferenceNumber!!,
                    applicationRefNo = uiState.value.applicationRe!!,
                    amount = uiState.value.totalAmount!!.toDouble(),
                    invoiceNumber = uiState.value.invoiceNo
                )
            } else null

        paymentArgument?.let { PlatePurchasePaymentOptionsRoute.navigateTo(navController, it) }
    }

    /**
     * Called by deleteBasket once the basket total reaches zero.
     */
    private fun backToPreviousScreen() {
        navController.popBackStack()
    }

    /**
     * Every state change goes through here. The lambda receives the current state and its result
     * replaces it, so callers copy only the fields they change.
     */
    private fun updateUiState(update: (BasketState) -> BasketState) {
        _uiState.value = update(_uiState.value)
    }

    /**
     * Dispatches UI events by string key, and unknown keys are ignored. Only the delete key uses
     * value, as the plate reference, and it does nothing when value is null.
     */
    fun onClick(key: String, value: String? = null) {
        when (key) {
            "OnCheckTermsAndConditions" -> {
                // Flips the checkbox on each call, so two taps return it to where it started.
                updateUiState { it.copy(isTermsAndConditionsChecked = !it.isTermsAndConditionsChecked) }
            }

            "OnDismissTermsAndConditions" -> {
                updateUiState { it.copy(showTermsAndConditions = false) }
            }

            "OnAcceptTermsAndConditions" -> {
                // Accepting from the terms sheet ticks the box and closes the sheet in a single
                // update.
                updateUiState {
                    it.copy(isTermsAndConditionsChecked = true, showTermsAndConditions = false)
                }
            }

            "OnClickTermsAndConditionsText" -> {
                updateUiState { it.copy(showTermsAndConditions = true) }
            }

            "OnDeleteActionClicked" -> {
                value?.let { deleteBasket(it) }
            }

            "OnPayActionClicked" -> {
                // Starts the checkout-then-payment chain.
                checkoutBasket()
            }
        }
    }

    /**
     * This clears both the error screen and the alert dialog. violationMessage is left as it was and
     * is replaced by the next violation.
     */
    fun resetErrorState() {
        updateUiState { it.copy(isShowErrorBottomSheet = false, errorEntity = null, isShowInfoBottomSheet = false) }
    }

}

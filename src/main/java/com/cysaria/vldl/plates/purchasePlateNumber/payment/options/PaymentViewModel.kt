/*
 * Drives the payment step of a plate purchase: it exposes repository flows that start a payment
 * and runs the call that confirms one, then routes to a result screen. UI state lives in one
 * StateFlow of PaymentStates, holding the loader flag and the error sheet, and changes only
 * through updatePaymentState. confirmPaymentRequest shows the loader while the completion flow
 * runs, navigates on success or on a payment error, and turns other results or thrown errors into
 * the error sheet. setController must be called before confirmation navigates, because
 * navController is lateinit.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.payment.options

import androidx.lifecycle.ViewModel
import androidx.navigation.NavController

import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import com.cysaria.vldl.navigation.plates.purchase.PlatePurchasePaymentReceiptRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementPaymentMethodScreenRouteExtra
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementSuccessResultScreenRoute
import com.cysaria.vldl.plates.models.purchasePlate.response.SendForPaymentResponse
import com.cysaria.vldl.plates.utils.ErrorUtils
import com.cysaria.vldl.plates.utils.launchCoroutineScope
import com.cysaria.vldl.repository.PlatesRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PaymentViewModel @Inject constructor(private val plateRepository: PlatesRepository) :
    ViewModel() {
    private val _uiState = MutableStateFlow(PaymentStates())
    val uiState: StateFlow<PaymentStates> = _uiState
    lateinit var navController: NavController
    /**
     * Returns the repository's flow unchanged; nothing runs until the caller collects it, and no
     * state here is touched.
     */
    fun createPaymentRequest(plateRefNo: PlateManagementServicePaymentRequestBody.SendForPaymentPlatePurchaseReq): Flow<NetworkResult<SendForPaymentResponse>> {
        return plateRepository.sendForPayment(plateRefNo)
    }

    /**
     * Same shape as createPaymentRequest but calls the repository's request-plate variant; the
     * caller collects and handles the results.
     */
    fun createRequestPayment(plateRefNo: PlateManagementServicePaymentRequestBody.SendForPaymentPlatePurchaseReq): Flow<NetworkResult<SendForPaymentResponse>> {
        return plateRepository.sendForPaymentRequestPlate(plateRefNo)
    }

    private fun updatePaymentState(update: (PaymentStates) -> PaymentStates) {
        // Builds the next state from the current one, so callers change only the fields they copy;
        // e.g. copy(showLoader = true) keeps any error already shown.
        _uiState.value = update(_uiState.value)
    }

    fun setController(controller: NavController) {
        navController = controller
    }

    fun confirmPaymentRequest(request: PlateManagementServicePaymentRequestBody.ConfirmPaymentPlateReq) {
        // The onStart and onCompletion hooks bracket the whole collection, so the loader turns on
        // before the first emission and off once the flow ends; onError sends thrown errors to the
        // same sheet as failed results.
        launchCoroutineScope(
            onStart = { updatePaymentState { it.copy(showLoader = true) } },
            onCompletion = { updatePaymentState { it.copy(showLoader = false) } },
            onError = { error -> handleErrorResponse(error) }
        ) {
            plateRepository.completePayment(
                request
            ).collect { networkResult ->
                when (networkResult) {
                    is NetworkResult.Success -> {
                        // A successful confirmation opens the purchase receipt without passing any
                        // status.
                        PlatePurchasePaymentReceiptRoute.navigateTo(navController);
                    }

                    is NetworkResult.Error -> {
                        // A pending transaction arrives as an error result: errorCode
                        // EPAY.PENDING_TRANSACTION opens the result screen with PENDING, and any
                        // other code opens it with FAILED.
                        if (networkResult.asErrorEntity().errorCode == "EPAY.PENDING_TRANSACTION") {
                            navigateToPaymentReceipt(PaymentResultStatus.PENDING)
                        } else {
                            navigateToPaymentReceipt(PaymentResultStatus.FAILED)
                        }

                    }

                    else -> {
                        // Results that are neither Success nor Error show their message in the
                        // error sheet instead of navigating.
                        handleErrorResponse(networkResult.message)
                    }
                }
            }
        }
    }

    private fun navigateToPaymentReceipt(status: PaymentResultStatus) {
        // Both PENDING and FAILED outcomes use the plate replacement result route, carrying the
        // ADD_THIRD_PLATE_NUMBER journey type along with the status.
        PlateReplacementSuccessResultScreenRoute.navigateTo(
            navController, PlateReplacementPaymentMethodScreenRouteExtra(
                paymentResultStatus = status, journeyType = PlateManagementJourneyType.ADD_THIRD_PLATE_NUMBER
            )
        )

    }

    /**
     * Sets showLoader to false as well, because this is also called from inside collect before
     * doFinally runs.
     */
    fun handleErrorResponse(networkResponse: String?) {
        // The possibly null message is turned into display text by ErrorUtils, then wrapped in a
        // new ErrorEntity that replaces any earlier one.
        val errorMessage = ErrorUtils.parseErrorMessage(networkResponse)
        updatePaymentState {
            it.copy(
                showLoader = false,
                isShowErrorBottomSheet = true,
                errorEntity = ErrorEntity(errorMessage = errorMessage)
            )
        }
    }

    internal fun resetIsShowErrorBottomSheet() {
        // Hides the sheet but writes back the current errorEntity, so the last error stays in
        // state after dismissal.
        updatePaymentState {
            it.copy(
                isShowErrorBottomSheet = false, errorEntity = uiState.value.errorEntity
            )
        }
    }

}

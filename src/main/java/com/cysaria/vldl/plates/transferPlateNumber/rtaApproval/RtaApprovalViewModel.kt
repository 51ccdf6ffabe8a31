/*
 * Drives a screen that loads the reserved plates under a basket reference, handles the terms and
 * conditions controls, and starts payment for that basket. setController must run first: it stores
 * the NavController and starts the load, whose success fills uiState with the basket reference,
 * the plates and the new owner's details. initiatePayment reads the basket reference back from
 * that state, builds a payment summary, saves it through TransferServiceManager and navigates to
 * the summary payment route. Every state change goes through updateUiState on one StateFlow, and
 * failures end in handleErrorResponse, which shows the error bottom sheet.
 */
package com.cysaria.vldl.plates.transferPlateNumber.rtaApproval

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.cysaria.common.dao.platesFeature.PaymentSummaryArgument
import com.cysaria.common.dao.platesFeature.PlatesInfo
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.navigation.plates.transfer.PlateTransferSummaryPaymentRoute
import com.cysaria.vldl.plates.models.transferPlate.response.Application
import com.cysaria.vldl.plates.utils.ErrorUtils
import com.cysaria.vldl.plates.utils.TransferServiceManager
import com.cysaria.vldl.plates.utils.launchCoroutineScope
import com.cysaria.vldl.repository.PlatesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class RtaApprovalViewModel @Inject constructor(
    private val platesRepository: PlatesRepository,
) : ViewModel() {

    /**
     * Set only in setController, and initiatePayment navigates with it, so reading it before
     * setController has run throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    /**
     * Private mutable source of state; the UI only sees the read-only uiState view below.
     */
    private val _uiState = MutableStateFlow(RtaApprovalStates())
    val uiState: StateFlow<RtaApprovalStates> = _uiState

    /**
     * Hides the error sheet and drops the error, so a later failure starts from a clean state.
     */
    fun resetErrorState() {
        updateUiState { copy(errorEntity = null, isShowErrorBottomSheet = false) }
    }

    /**
     * The load runs on every call, so calling this again reloads the basket and overwrites the
     * plate list.
     */
    fun setController(controller: NavController, basketReferenceNo: String) {
        navController = controller
        getActiveJourneysByReference(basketReferenceNo)
    }

    /**
     * Actions arrive as string keys, and any key not listed here is ignored.
     */
    fun onClick(key: String, context: Context) {
        when (key) {

            "OnProceedApproval" -> initiatePayment()
            "OnCheckTermsAndConditions" -> updateUiState {
                // Flips the current value, so a tap turns false into true and a second tap turns
                // it back to false.
                copy(
                    isTermsAndConditionsChecked = !isTermsAndConditionsChecked
                )
            }

            "OnAcceptTermsAndConditions" -> updateUiState {
                // Accepting from the sheet always leaves the box checked, even if it was already
                // checked, and closes the sheet.
                copy(
                    isTermsAndConditionsChecked = true,
                    showTermsAndConditionsBottomSheet = false
                )
            }

            "OnClickTermsAndConditionsText" -> updateUiState { copy(showTermsAndConditionsBottomSheet = true) }
            "OnDismissTermsAndConditions" -> updateUiState { copy(showTermsAndConditionsBottomSheet = false) }
            else -> Unit
        }
    }

    private fun getActiveJourneysByReference(basketReferenceNo: String) {
        // The lambdas turn loading on, turn it off, route errors and run the request.
        launchCoroutineScope(
            { setLoading(true) },
            { setLoading(false) },
            { handleErrorResponse(it) },
            {
                platesRepository.loadReservedPlatesByReferenceNumber(basketReferenceNo)
                    .collect { response ->
                        when (response) {
                            is NetworkResult.Success -> {
                                // A success with null data changes nothing here.
                                response.data?.let {
                                    val result =
                                        it.applications?.map { application -> application.toPlatesInfo() }
                                    // Missing fields become empty strings or an empty list; a
                                    // unified number of 12345 becomes the text "12345".
                                    updateUiState {
                                        copy(
                                            basketReferenceNo = it.basketReferenceNo ?: "",
                                            listOfPlates = result ?: listOf(),
                                            trafficNumber = it.relativeInfo?.rtaUnifiedNo?.toString() ?: "",
                                            relativeName = it.relativeInfo?.fullName ?: "",
                                            emirateId = it.newOwnerEmiratesId ?: ""
                                        )
                                    }
                                }
                            }

                            else -> {
                                // Any result other than Success passes its message to the error
                                // handler.
                                handleErrorResponse(response.message)
                            }
                        }
                    }
            })
    }

    /**
     * Only the category name falls back to an empty string, while the plate character and category
     * code stay nullable.
     */
    private fun Application.toPlatesInfo(): PlatesInfo {
        return PlatesInfo(
            id = this.applicationCriteria.plateId.toInt(),
            referenceCode = this.applicationRefNo,
            plateNo = this.applicationCriteria.reservePlate.plateNumberDetails.plateNumber,
            plateCharacter = this.applicationCriteria.reservePlate.plateNumberDetails.plateCategory?.plateCode?.code,
            plateCategory = this.applicationCriteria.reservePlate.plateNumberDetails.plateCategory?.name
                ?: "",
            activePhase = this.activePhase,
            plateCategoryCode = this.applicationCriteria.reservePlate.plateNumberDetails.plateCategory?.code
        )
    }

    private fun initiatePayment() {
        // The reference is read from state before the request starts, so it stays empty if the
        // load has not filled it yet.
        val basketReferenceNo = uiState.value.basketReferenceNo
        launchCoroutineScope(
            { setLoading(true) },
            { setLoading(false) },
            { handleErrorResponse(it) },
            {
                platesRepository.initiatePaymentReserved(basketReferenceNo)
                    .collect { response ->
                        when (response) {
                            is NetworkResult.Success -> {
                                val invoiceResponse = response.data
                                // plateInfo is taken from state as it stands; this view model
                                // never assigns it.
                                val plateInfo = uiState.value.plateInfo
                                // Missing invoice parts fall back to a total of 0 and an empty
                                // item list, and the other invoice fields stay null;
                                // isReservedPayment is always true on this path.
                                val summary =
                                    PaymentSummaryArgument(
                                        platesInfo = plateInfo,
                                        totalAmount = invoiceResponse?.invoiceSummary?.totalAmountDue
                                            ?: 0,
                                        items = invoiceResponse?.paymentItemDetails
                                            ?: listOf(),
                                        applicationReferenceNo = invoiceResponse?.invoiceSummary?.applicationReferenceNo,
                                        rtaPaymentReference = invoiceResponse?.paymentDetails?.rtaPaymentReference,
                                        invoiceNo = invoiceResponse?.invoiceSummary?.invoiceNumber,
                                        date = invoiceResponse?.invoiceSummary?.issueDateTime,
                                        listPlate = uiState.value.listOfPlates,
                                        isReservedPayment = true,
                                        basketRefNo = uiState.value.basketReferenceNo
                                    )

                                // The summary is stored before navigating away from this screen.
                                TransferServiceManager.savePaymentSummary(summary)

                                PlateTransferSummaryPaymentRoute.navigateTo(navController)
                            }

                            else -> {
                                handleErrorResponse(response.message)
                            }
                        }
                    }
            })
    }

    private fun updateUiState(update: RtaApprovalStates.() -> RtaApprovalStates) {
        // Builds the next state by applying the update to the current value and then assigns it,
        // so the StateFlow emits only when the result differs from the previous state.
        _uiState.value = _uiState.value.update()
    }

    private fun setLoading(isLoading: Boolean) {
        updateUiState {
            copy(
                isLoading = isLoading
            )
        }
    }

    /**
     * The raw message is parsed by ErrorUtils before it is shown.
     */
    private fun handleErrorResponse(networkResponse: String?) {
        val errorMessage = ErrorUtils.parseErrorMessage(networkResponse)
        updateUiState {
            // Loading is also cleared here, so the spinner stops even if the failure skips the
            // normal loading-off step.
            copy(
                isLoading = false,
                isShowErrorBottomSheet = true,
                errorEntity = ErrorEntity(
                    errorMessage = errorMessage
                )
            )
        }
    }
}

/*
 * Drives the screen for renewing a reserved plate, keeping one immutable state snapshot in a
 * StateFlow that every change replaces through copy. Continuing runs two network calls in a chain:
 * the first creates a renewal journey from the plate and the chosen reservation period, and the
 * second uses the returned application reference to fetch payment details. When the second call
 * succeeds, the payment summary is saved through TransferServiceManager and the screen navigates
 * to the summary route. Any thrown error or non-success result opens the error bottom sheet.
 * setController must run before payment succeeds, because navigation reads the lateinit
 * controller.
 */
package com.cysaria.vldl.plates.managePlate.renewReservedPlate

import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.cysaria.common.dao.platesFeature.PaymentSummaryArgument
import com.cysaria.common.dao.platesFeature.PlatesInfo
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.navigation.plates.managePlate.RenewReserveSummaryScreenRoute
import com.cysaria.vldl.plates.models.managePlate.CreateJourneyRenewReserveRequest
import com.cysaria.vldl.plates.utils.ErrorUtils
import com.cysaria.vldl.plates.utils.TransferServiceManager
import com.cysaria.vldl.plates.utils.launchCoroutineScope
import com.cysaria.vldl.repository.PlatesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class RenewReservedPlateViewModel @Inject constructor(
    private val plateRepository: PlatesRepository
) : ViewModel() {

    /**
     * Only setController assigns this; navigating from initiatePayment before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    private val _uiState: MutableStateFlow<RenewReservedPlateStates> =
        MutableStateFlow(RenewReservedPlateStates())
    val uiState: StateFlow<RenewReservedPlateStates>
        get() = _uiState


    /**
     * initiatePayment later copies uiState.value.plateInfo and its expiryReservedDate into the
     * payment summary, so the plate stored here is the one that ends up there.
     */
    fun setController(controller: NavController, argument: PlatesInfo) {
        navController = controller
        updateUiState { copy(plateInfo = argument) }
    }

    fun setLoading(isLoading: Boolean) {
        updateUiState { copy(isLoading = isLoading) }
    }

    /**
     * This also clears the loading flag, so a failure in either call stops the spinner, even
     * though continueClicked's onCompletion does nothing.
     */
    fun handleErrorResponse(networkResponse: String?) {
        val errorMessage = ErrorUtils.parseErrorMessage(networkResponse)
        updateUiState {
            copy(isLoading = false, isShowErrorBottomSheet = true, errorEntity = ErrorEntity(errorMessage = errorMessage))
        }
    }

    /**
     * Both fields are cleared together, so the sheet is never left showing with no error entity.
     */
    fun resetErrorState() {
        updateUiState {
            copy(
                isShowErrorBottomSheet = false,
                errorEntity = null
            )
        }
    }

    /**
     * The lambda runs on the current snapshot and its result is published as the new value; each
     * copy call changes only the fields it names and keeps the rest.
     */
    private fun updateUiState(update: RenewReservedPlateStates.() -> RenewReservedPlateStates) {
        _uiState.value = _uiState.value.update()
    }

    /**
     * Builds the renew-reserve journey from the given plate; a null argument.id shows the error
     * sheet and sends nothing. Plate number and category are string-interpolated, so a null value is
     * sent as the text "null".
     */
    fun continueClicked(argument: PlatesInfo) {
        val createJourneyRenewReserveRequest = CreateJourneyRenewReserveRequest(
            plateId = argument.id ?: return handleErrorResponse(null),
            plateNumber = "${argument.plateNo}",
            plateCategory = "${argument.plateCategory}",
            reservationPeriod = uiState.value.reservationPeriod
        )

        // Loading stays true after this flow ends because onCompletion is empty; only
        // initiatePayment's completion or handleErrorResponse turns it off.
        launchCoroutineScope(
            onStart = { setLoading(true) },
            onCompletion = {},
            onError = { handleErrorResponse(it) },
            action = {
                plateRepository.createJourneyRenewReserved(createJourneyRenewReserveRequest)
                    .collect { result ->
                        when (result) {
                            is NetworkResult.Success -> {
                                // A success with null data or a null reference starts no payment
                                // and shows no error, so loading stays on.
                                result.data?.applicationRefNo?.let { applicationRefNo ->
                                    initiatePayment(applicationRefNo)
                                }
                            }

                            else -> {
                                handleErrorResponse(result.message)
                            }
                        }
                    }
            }
        )
    }

    private fun initiatePayment(applicationRefNo: String) {
        launchCoroutineScope(
            onStart = { setLoading(true) },
            onCompletion = { setLoading(false) },
            onError = { handleErrorResponse(it) },
            action = {
                plateRepository.initiatePaymentRenewReserved(applicationRefNo)
                    .collect { result ->
                        when (result) {
                            is NetworkResult.Success -> {
                                // data may be null even on success; then every summary field
                                // becomes null, items becomes an empty list, and navigation still
                                // happens.
                                result.data.let { data ->
                                    TransferServiceManager.savePaymentSummary(
                                        PaymentSummaryArgument(
                                            platesInfo = uiState.value.plateInfo,
                                            totalAmount = data?.invoiceSummary?.totalAmountDue,
                                            items = data?.paymentItemDetails ?: listOf(),
                                            applicationReferenceNo = data?.invoiceSummary?.applicationReferenceNo,
                                            rtaPaymentReference = data?.paymentDetails?.rtaPaymentReference,
                                            date = data?.invoiceSummary?.issueDateTime,
                                            isReservedPayment = true,
                                            invoiceNo = data?.invoiceSummary?.invoiceNumber,
                                            reservationPeriod = uiState.value.reservationPeriod,
                                            expiryDate = uiState.value.plateInfo.expiryReservedDate
                                        )
                                    )

                                    // This passes the reference that started the payment, not
                                    // applicationReferenceNo from the invoice summary.
                                    RenewReserveSummaryScreenRoute.navigateTo(
                                        navController = navController,
                                        applicationRefNo = applicationRefNo,
                                    )
                                }
                            }

                            else -> {
                                handleErrorResponse(result.message)
                            }
                        }
                    }
            }
        )
    }

    /**
     * The selected option text is stored as is; continueClicked and the payment summary each read
     * it from state at the moment they run.
     */
    fun onOptionSelected(it: String) {
        updateUiState {
            copy(reservationPeriod = it)
        }
    }
}

/*
 * Backs the receipt screen shown after a plate reservation is renewed, keeping everything the
 * screen shows in one StateFlow. Calling setController starts the work: it copies the payment
 * summary held by TransferServiceManager into the state, requests fresh plate details to refresh
 * the expiry date, and starts collecting the stored user email. Every change goes through
 * updateUiState, which swaps in a modified copy of the whole state. Network calls are started with
 * callbacks that set the loading flag on start and clear it on completion. Failures and
 * non-success results become an error entity that shows an error bottom sheet until
 * resetErrorState clears it.
 */
package com.cysaria.vldl.plates.managePlate.payment.receipt

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.savePDF
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.PlateServiceActions
import com.cysaria.vldl.plates.constants.transferServiceConstants.DownloadType
import com.cysaria.vldl.plates.models.managePlate.LoadPlateInfoRenewReserveReq
import com.cysaria.vldl.plates.utils.ErrorUtils
import com.cysaria.vldl.plates.utils.TransferServiceManager
import com.cysaria.vldl.plates.utils.launchCoroutineScope
import com.cysaria.vldl.repository.PlatesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class RenewReservedPlateReceiptViewModel @Inject constructor(
    private val plateRepository: PlatesRepository,
    private val rtaDataStore: RtaDataStore
) : ViewModel() {

    private val _uiState = MutableStateFlow(RenewReservedPlateReceiptStates())
    val uiState: StateFlow<RenewReservedPlateReceiptStates> = _uiState
    /**
     * Assigned only in setController; as a lateinit property, reading it before that throws.
     */
    lateinit var navController: NavController

    fun setController(controller: NavController) {
        this.navController = controller
        this.setPaymentInfo()
        this.getUserEmail()
    }

    private fun getUserEmail() {
        val userEmailFlow = rtaDataStore.getUserEmail()
        // Each email emitted replaces the previous one in the state, and collection lasts as long
        // as viewModelScope.
        viewModelScope.launch {
            userEmailFlow.collect { email ->
                updateUiState { copy(email = email) }
            }
        }
    }

    private fun setPaymentInfo() {
        // With no summary the state keeps its defaults and no plate request is made; a summary
        // whose platesInfo is null throws here.
        TransferServiceManager.paymentSummary?.let { paymentSummary ->
            updateUiState {
                copy(
                    totalAmount = "${paymentSummary.totalAmount}",
                    dateTime = "${paymentSummary.date}",
                    transactionId = "${paymentSummary.transactionNumber}",
                    platesInfo = paymentSummary.platesInfo!!,
                    reservationPeriod = "${paymentSummary.reservationPeriod}",
                    expiryDate = "${paymentSummary.expiryDate}",
                    rtaPaymentRefNo = "${paymentSummary.rtaPaymentReference}"
                )
            }
            // Must run after the update above, because it builds its request from the platesInfo
            // just stored in uiState.
            loadInfoJourneyRenewReserve()
        }
    }

    fun handleAction(action: PlateServiceActions, type: DownloadType) {
        // Only a Download action with the Receipt type does anything; every other combination is
        // ignored.
        when (action) {
            is PlateServiceActions.Download -> {
                when (type) {
                    DownloadType.Receipt -> downloadReceipt(action.context)
                    else -> Unit
                }
            }

            else -> Unit
        }
    }

    private fun loadInfoJourneyRenewReserve() {
        val platesInfo = uiState.value.platesInfo
        // A null plate id throws at this point, before any request is sent.
        val loadPlateInfoRenewReserveReq = LoadPlateInfoRenewReserveReq(
            plateCategory = "${platesInfo.plateCategory}",
            plateId = platesInfo.id!!,
            plateNumber = "${platesInfo.plateNo}",
            plateCode = "${platesInfo.plateCategoryCode}"
        )
        launchCoroutineScope(
            onStart = { setLoading(true) },
            onCompletion = { setLoading(false) },
            onError = { errorMessage -> handleErrorResponse(errorMessage) }
        ){
            plateRepository.loadInfoJourneyRenewReserve(loadPlateInfoRenewReserveReq)
                .collect { response ->
                    when (response) {
                        is NetworkResult.Success -> {
                            // A null anywhere in this chain leaves the earlier expiry date in
                            // place in the state.
                            val expiryDate = response.data?.plateInfo?.preservationDetails?.expiryDate
                            if (expiryDate != null) updateUiState {
                                copy(expiryDate = "${expiryDate}")
                            }
                        }
                        else -> handleErrorResponse(response.message)
                    }
                }
        }
    }

    private fun setLoading(isLoading: Boolean) {
        updateUiState { copy(isLoading = isLoading) }
    }

    /**
     * Reads the current state, applies the lambda with it as receiver and writes back the result,
     * so { copy(isLoading = true) } changes that one field and keeps the rest.
     */
    fun updateUiState(update: RenewReservedPlateReceiptStates.() -> RenewReservedPlateReceiptStates) {
        _uiState.value = _uiState.value.update()
    }

    private fun downloadReceipt(context: Context) {
        // Read when the download starts, so it is the reference copied from the payment summary,
        // or the default if no summary was loaded.
        val rtaPaymentRefNo = uiState.value.rtaPaymentRefNo
        launchCoroutineScope(
            onStart = { setLoading(true) },
            onCompletion = { setLoading(false) },
            onError = { errorMessage -> handleErrorResponse(errorMessage) }
        ) {
            plateRepository.downloadReceipt(rtaPaymentRefNo)
                .collect { response ->
                    when (response) {
                        is NetworkResult.Success -> {
                            // The receipt arrives as a base64 string; if the data or the receipt
                            // is null, nothing is saved and no error is shown.
                            response.data?.receipt?.let { base64Pdf ->
                                savePDF(
                                    context = context,
                                    base64Image = base64Pdf,
                                    showToast = true
                                )
                            }
                        }

                        else -> handleErrorResponse(response.message)
                    }
                }
        }
    }

    fun resetErrorState() {
        updateUiState { copy(isShowErrorBottomSheet = false, errorEntity = null) }
    }

    fun handleErrorResponse(networkResponse: String?) {
        val errorMessage = ErrorUtils.parseErrorMessage(networkResponse)
        updateUiState {
            // Clears isLoading together with opening the sheet, so the error is not shown behind a
            // loading indicator.
            copy(isLoading = false, isShowErrorBottomSheet = true, errorEntity = ErrorEntity(errorMessage = errorMessage))
        }
    }
}

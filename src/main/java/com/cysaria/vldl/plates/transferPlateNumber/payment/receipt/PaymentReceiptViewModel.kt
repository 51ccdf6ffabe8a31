/*
 * Holds the payment receipt screen state for a plate transfer and turns download actions into
 * repository calls whose results are saved as PDFs. setController must run first: it fills the
 * state from the payment summary held by TransferServiceManager and starts collecting the user's
 * email. The download methods read the transaction id or application reference from that state, so
 * they rely on that first step. Each download sets isLoading around its call, and any failure
 * opens an error bottom sheet that resetErrorState later clears.
 */
package com.cysaria.vldl.plates.transferPlateNumber.payment.receipt

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.getCertificateFileName
import com.cysaria.common.utils.savePDF
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.PlateServiceActions
import com.cysaria.vldl.plates.constants.transferServiceConstants.DownloadType
import com.cysaria.vldl.plates.models.transferPlate.request.CertificateRequest
import com.cysaria.vldl.plates.utils.ErrorUtils
import com.cysaria.vldl.plates.utils.TransferServiceManager
import com.cysaria.vldl.plates.utils.launchCoroutineScope
import com.cysaria.vldl.repository.PlatesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class PaymentReceiptViewModel @Inject constructor(
    private val plateRepository: PlatesRepository,
    private val rtaDataStore: RtaDataStore,
) : ViewModel() {
    /**
     * All writes go through updateUiState; the screen only sees the read-only uiState view.
     */
    private val _uiState = MutableStateFlow(PaymentReceiptStates())
    val uiState: StateFlow<PaymentReceiptStates> = _uiState
    /**
     * Set by setController; because it is lateinit, reading it before that call throws.
     */
    lateinit var navController: NavController

    /**
     * Stores the controller, then fills the payment fields and starts the email collection, so
     * downloads should come after this call.
     */
    fun setController(controller: NavController) {
        this.navController = controller
        setPaymentInfo()
        getUserEmail()
    }

    private fun getUserEmail() {
        // Each email the data store emits replaces email in the state, and the collection lasts as
        // long as viewModelScope.
        rtaDataStore.userEmail.onEach { email ->
            updateUiState { copy(email = email) }
        }.launchIn(viewModelScope)
    }

    private fun setPaymentInfo() {
        // A null summary gives empty strings, isReserved false and null plate info; filterNotNull
        // drops null entries from the list, while a null list stays null.
        val paymentSummary = TransferServiceManager.getPaymentSummary()
        updateUiState {
            copy(
                totalAmount = paymentSummary?.totalAmount?.toString().orEmpty(),
                transactionId = paymentSummary?.transactionNumber.orEmpty(),
                dateTime = paymentSummary?.date.orEmpty(),
                applicationReferenceNo = paymentSummary?.applicationReferenceNo.orEmpty(),
                isReserved = paymentSummary?.isReservedPayment ?: false,
                plateInfo = paymentSummary?.platesInfo,
                listPlateInfo = paymentSummary?.listPlate?.filterNotNull()
            )
        }
    }


    /**
     * Only Download actions do anything. Document fetches the SPA details, and other actions or
     * unlisted types are ignored.
     */
    fun handleAction(action: PlateServiceActions, type: DownloadType) {
        when (action) {
            is PlateServiceActions.Download -> {
                when (type) {
                    DownloadType.Receipt -> downloadReceipt(action.context)
                    DownloadType.Document -> getSpaDetails(action.context)
                    DownloadType.Certificate -> downloadCertificate(action.context)
                    else -> Unit
                }
            }

            else -> {}
        }
    }

    private fun downloadCertificate(context: Context) {
        launchCoroutineScope(
            onStart = { setLoading(true) },
            onCompletion = { setLoading(false) },
            onError = { handleErrorResponse(it) }) {
            // toInt throws on an empty or non-numeric id, for example when no payment summary was
            // present, so the request is never built.
            val certificateRequest = CertificateRequest(
                serviceCode = 70257,
                transactionId = _uiState.value.transactionId.toInt()
            )
            plateRepository.downloadCertificate(certificateRequest, null, null).collect { result ->
                if (result is NetworkResult.Success) {
                    // A null reportContent becomes an empty string, but the file is saved only
                    // when data itself is non-null, and it is named from the transaction id.
                    val certificate = (result.data?.reportContent).orEmpty()
                    result.data?.let {
                        savePDF(
                            context = context,
                            base64Image = certificate,
                            fileName = getCertificateFileName(_uiState.value.transactionId),
                            showToast = true
                        )
                    }
                } else {
                    handleErrorResponse(result.message)
                }
            }
        }

    }

    private fun setLoading(isLoading: Boolean) {
        updateUiState {
            copy(isLoading = isLoading)
        }
    }

    private fun getSpaDetails(context: Context) {
        val rtaPaymentReference = uiState.value.applicationReferenceNo
        launchCoroutineScope(
            onStart = { setLoading(true) },
            onCompletion = { setLoading(false) },
            onError = { handleErrorResponse(it) }) {
            // This download is keyed by the application reference number rather than the
            // transaction id; a null content is saved as an empty string.
            plateRepository.getSpaDetails(rtaPaymentReference).collect { result ->
                if (result is NetworkResult.Success) {
                    val pdfString = (result.data?.content).orEmpty()
                    savePDF(
                        context = context,
                        base64Image = pdfString,
                        showToast = true
                    )

                } else {
                    handleErrorResponse(result.message)
                }

            }
        }
    }

    private fun updateUiState(update: PaymentReceiptStates.() -> PaymentReceiptStates) {
        // Applies the lambda to the current state and publishes the copy. StateFlow emits nothing
        // when the new state equals the old one.
        _uiState.value = _uiState.value.update()
    }


    private fun downloadReceipt(context: Context) {
        // The receipt is requested with the transaction id from the state.
        val rtaPaymentReference = uiState.value.transactionId
        launchCoroutineScope(
            onStart = { setLoading(true) },
            onCompletion = { setLoading(false) },
            onError = { handleErrorResponse(it) }) {
            plateRepository.downloadReceiptTransfer(rtaPaymentReference).collect { result ->
                if (result is NetworkResult.Success) {
                    // Only a success carrying a receipt string is saved; a success without one
                    // leaves the state as it is.
                    result.data?.let { data ->
                        data.receipt?.let {
                            savePDF(
                                context = context,
                                base64Image = it,
                                showToast = true
                            )
                        }
                    }
                } else {
                    handleErrorResponse(result.message)
                }
            }

        }
    }


    /**
     * Hides the error sheet and drops its entity so the same error is not shown again.
     */
    fun resetErrorState() {
        updateUiState { copy(isShowErrorBottomSheet = false, errorEntity = null) }
    }

    /**
     * Both failed results and errors caught by launchCoroutineScope arrive here. Clearing
     * isLoading here ends the spinner even before onCompletion runs.
     */
    private fun handleErrorResponse(networkResponse: String?) {
        val result = ErrorUtils.parseErrorMessage(networkResponse)
        updateUiState {
            copy(
                isLoading = false,
                isShowErrorBottomSheet = true,
                errorEntity = ErrorEntity(errorMessage = result),
            )
        }

    }
}

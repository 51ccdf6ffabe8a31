/*
 * Backs a purchase receipt screen: it fills one ReceiptStates flow from the payment summary held
 * in PurchaseServiceManager, a basket lookup by reference number and the stored user email.
 * Download actions fetch the receipt or the certificate as a PDF and save it on the device. Every
 * failure goes through handleErrorResponse, which switches loading off and raises an error bottom
 * sheet until resetErrorState clears it. setController must run first, because it is what starts
 * all loading.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.payment.receipt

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
import com.cysaria.vldl.plates.utils.PurchaseServiceManager
import com.cysaria.vldl.plates.utils.launchCoroutineScope
import com.cysaria.vldl.repository.PlatesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ReceiptPaymentViewModel @Inject constructor(
    private val plateRepository: PlatesRepository,
    private val rtaDataStore: RtaDataStore
) : ViewModel() {

    private val _uiState = MutableStateFlow(ReceiptStates())
    val uiState: StateFlow<ReceiptStates> = _uiState
    /**
     * Set only by setController; reading it earlier throws.
     */
    lateinit var navController: NavController

    /**
     * The summary is copied first, so the basket lookup can replace its plate numbers later;
     * calling this again starts another email collector.
     */
    fun setController(controller: NavController) {
        this.navController = controller
        setPaymentInfo()
        getCertificateNumber()
        getUserEmail()
    }

    private fun getUserEmail() {
        rtaDataStore.getUserEmail().let {
            viewModelScope.launch {
                // Keeps collecting for the life of viewModelScope, so each newly emitted email
                // replaces the one in state.
                it.collect { email ->
                    updateUiState { state ->
                        state.copy(email = email)
                    }
                }
            }
        }
    }

    private fun getCertificateNumber() {
        // Without a summary the lookup is still made, with an empty reference.
        val basketReferenceNumber = PurchaseServiceManager.paymentSummary?.basketReferenceNo.orEmpty()
        launchCoroutineScope({ setLoading(true) }, { setLoading(false) }, { handleErrorResponse(it) }, {
            plateRepository.loadBasketByReferenceNumber(basketReferenceNumber).collect { data ->
                if (data is NetworkResult.Success) {
                    val plateNumberInfos = data.data?.plateNumberInfos.orEmpty()
                    // An empty basket list keeps the plate numbers already copied from the
                    // summary.
                    if (plateNumberInfos.isNotEmpty()) {
                        updateUiState { state ->
                            state.copy(
                                plateNumber = plateNumberInfos
                            )
                        }
                    }
                } else {
                    handleErrorResponse(data.message)
                }
            }
        })
    }

    private fun setPaymentInfo() {
        val paymentSummary = PurchaseServiceManager.paymentSummary
        // Missing summary fields become empty strings; plateCount is the list size as text, so
        // three plates give "3" and a missing list gives "".
        updateUiState { state ->
            state.copy(
                totalAmount = paymentSummary?.receiptData?.totalAmount.orEmpty(),
                dateTime = paymentSummary?.receiptData?.dateTime.orEmpty(),
                transactionId = paymentSummary?.receiptData?.transactionId.orEmpty(),
                ticketNumber = paymentSummary?.receiptData?.ticketNumber.orEmpty(),
                plateCount = paymentSummary?.receiptData?.plateNumber?.count()?.toString().orEmpty(),
                basketRefNo = paymentSummary?.basketReferenceNo.orEmpty(),
                plateNumber = paymentSummary?.receiptData?.plateNumber.orEmpty(),
                isPaymentRequestPaid = paymentSummary?.isRequestPayment ?: false
            )
        }
    }

    /**
     * Actions other than Download are ignored, and any type except Receipt downloads the
     * certificate.
     */
    fun handleAction(action: PlateServiceActions, type: DownloadType) {
        if (action is PlateServiceActions.Download) {
            if (type == DownloadType.Receipt) {
                downloadReceipt(action.context)
            } else {
                downloadCertificate(action.context)
            }
        }
    }

    private fun setLoading(loading: Boolean) {
        updateUiState { state ->
            state.copy(isLoading = loading)
        }
    }

    private fun updateUiState(update: (ReceiptStates) -> ReceiptStates) {
        // Builds the new state from the current value, so each update keeps fields it does not
        // touch.
        _uiState.value = update(_uiState.value)
    }

    private fun downloadReceipt(context: Context) {
        val rtaPaymentReference = PurchaseServiceManager.paymentSummary?.receiptData?.transactionId
        launchCoroutineScope({ setLoading(true) }, { setLoading(false) }, { handleErrorResponse(it) }, {
            // With no transaction id nothing is requested and no error is shown.
            if (rtaPaymentReference != null) {
                // Non-success results are reported as an error, like the certificate download.
                plateRepository.downloadReceipt(rtaPaymentReference).collect { data ->
                    if (data is NetworkResult.Success) {
                        // A success without a receipt body saves nothing.
                        data.data?.receipt?.let {
                            savePDF(context, it)
                        }
                    } else {
                        handleErrorResponse(data.message)
                    }
                }
            }
        })
    }

    private fun downloadCertificate(context: Context) {
        // The id comes from state, not the summary; "12345" becomes 12345, while "" or any
        // non-numeric text shows the error sheet and sends no request.
        val certificateRequest = CertificateRequest(
            serviceCode = 234,
            transactionId = uiState.value.transactionId.toIntOrNull() ?: return handleErrorResponse(null)
        )
        launchCoroutineScope({ setLoading(true) }, { setLoading(false) }, { handleErrorResponse(it) }, {
            plateRepository.downloadCertificate(certificateRequest, null, null).collect { data ->
                if (data is NetworkResult.Success) {
                    val reportContent = data.data?.reportContent.orEmpty()
                    // If reportContent is null on a non-null response, an empty document is saved;
                    // the file name is derived from the transaction id.
                    if (data.data != null) {
                        savePDF(
                            context,
                            reportContent,
                            fileName = getCertificateFileName(uiState.value.transactionId)
                        )
                    }
                } else {
                    handleErrorResponse(data.message)
                }
            }
        })
    }

    fun resetErrorState() {
        // Leaves isLoading untouched; only the sheet flag and error are cleared.
        updateUiState { state -> state.copy(isShowErrorBottomSheet = false, errorEntity = null) }
    }

    private fun handleErrorResponse(networkResponse: String?) {
        // Also forces loading off, so an error that arrives mid-request does not leave a spinner
        // behind the sheet.
        updateUiState { state ->
            state.copy(
                isLoading = false,
                isShowErrorBottomSheet = true,
                errorEntity = ErrorEntity(errorMessage = ErrorUtils.parseErrorMessage(networkResponse))
            )
        }
    }
}

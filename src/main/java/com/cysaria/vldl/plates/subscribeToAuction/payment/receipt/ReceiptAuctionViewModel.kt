/*
 * Builds the receipt screen for an auction subscription payment from the payment summary held in
 * PurchaseServiceManager, then adds the auction description and user email asynchronously.
 * setController must be called first: it stores the NavController and starts three loaders that
 * all write into one MutableStateFlow through updateUiState. Download actions fetch a base64
 * receipt or certificate from PlatesRepository and pass it to savePDF. Error results and the
 * server-error callbacks go through handleErrorResponse, which clears loading and shows the error
 * bottom sheet until resetErrorState is called.
 */
package com.cysaria.vldl.plates.subscribeToAuction.payment.receipt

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
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ReceiptAuctionViewModel @Inject constructor(
    private val plateRepository: PlatesRepository,
    private val rtaDataStore: RtaDataStore
) : ViewModel() {

    /**
     * Reading this before setController runs throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    private val _uiState = MutableStateFlow(ReceiptAuctionStates())
    val uiState: StateFlow<ReceiptAuctionStates> = _uiState


    /**
     * Each call reruns all three loaders, so calling it twice starts a second email collector and
     * a second basket request.
     */
    fun setController(controller: NavController) {
        this.navController = controller
        setPaymentInfo()
        loadBasket()
        getUserEmail()
    }

    private fun getUserEmail(){
        val userEmail = rtaDataStore.getUserEmail()
        // The collect call keeps running for the life of viewModelScope, so each later email
        // emission replaces the one in state.
        viewModelScope.launch {
            userEmail.collect { email ->
                updateUiState {
                    copy(email = email)
                }
            }
        }
    }

    private fun loadBasket() {
        // Without a payment summary or basket reference, no request is made and auctionName keeps
        // its default.
        PurchaseServiceManager.paymentSummary?.basketReferenceNo?.let { basketRefNo ->
            launchCoroutineScope(
                { setLoading(true) },
                { setLoading(false) },
                { serverError ->
                    handleErrorResponse(serverError)
                }

            ) {
                plateRepository.loadBasketAuction(basketRefNo).collect { response ->
                    if (response is NetworkResult.Success) {
                        // A missing description leaves auctionName unchanged rather than clearing
                        // it.
                        response.data?.basketCriteria?.auctionInfo?.description?.let { auctionRules ->
                            updateUiState {
                                copy(
                                    auctionName = auctionRules
                                )
                            }
                        }
                    } else handleErrorResponse(response.message)
                }
            }
        }
    }

    /**
     * Runs synchronously, so transactionId is already in state before any download reads it.
     */
    private fun setPaymentInfo() {
        val paymentSummary = PurchaseServiceManager.paymentSummary
        updateUiState {
            copy(
                totalAmount = paymentSummary?.receiptData?.totalAmount ?: "",
                dateTime = paymentSummary?.receiptData?.dateTime ?: "",
                transactionId = paymentSummary?.receiptData?.transactionId ?: "",
                ticketNumber = paymentSummary?.receiptData?.ticketNumber ?: "",
                plateCount = paymentSummary?.receiptData?.plateNumber?.size.toString(),
                basketRefNo = paymentSummary?.basketReferenceNo ?: ""
            )
        }
    }

    /**
     * Only Receipt selects the receipt path; any other DownloadType downloads the certificate.
     */
    fun handleAction(action: PlateServiceActions, type: DownloadType) {
        when (action) {
            is PlateServiceActions.Download -> {
                if (type == DownloadType.Receipt) downloadReceipt(action.context)
                else downloadCertificate(action.context)
            }
        }
    }

    private fun setLoading(isLoading: Boolean) {
        updateUiState { copy(isLoading = isLoading) }
    }

    /**
     * The lambda gets the current state as its receiver and returns a copy, so callers change only
     * the fields they name.
     */
    private fun updateUiState(update: ReceiptAuctionStates.() -> ReceiptAuctionStates) {
        _uiState.value = update(_uiState.value)
    }


    private fun downloadReceipt(context: Context){
        val paymentSummary = PurchaseServiceManager.paymentSummary
        val transactionID = paymentSummary?.receiptData?.transactionId
        launchCoroutineScope(
            { setLoading(true) },
            { setLoading(false) },
            { serverError ->
                handleErrorResponse(serverError)
            }

        ) {
            // With no transaction id, loading is still toggled but no request is made and no error
            // is shown.
            transactionID?.let {
                plateRepository.downloadReceipt(it).collect {
                    // Non-success results show an error, like the certificate and basket paths.
                    if (it is NetworkResult.Success) {
                        // A success with no receipt content saves nothing and shows no error.
                        it.data?.receipt?.let { receiptData ->
                            savePDF(
                                context = context,
                                base64Image = receiptData,
                                showToast = true
                            )
                        }
                    } else handleErrorResponse(it.message)
                }
            }
        }
    }

    private fun downloadCertificate(context: Context) {
        val request = CertificateRequest(
            serviceCode = 234,
            transactionId = uiState.value.transactionId.toIntOrNull() ?: return handleErrorResponse(null)
        )
        launchCoroutineScope(
            { setLoading(true) },
            { setLoading(false) },
            { serverError ->
                handleErrorResponse(serverError)
            }
        ) {
            plateRepository.downloadCertificate(request, null, null).collect { response ->
                when (response) {
                    is NetworkResult.Success -> {
                        // If data is present but reportContent is null, an empty string is passed
                        // to savePDF.
                        val certificateData = response.data?.reportContent ?: ""
                        if (response.data != null) {
                            savePDF(
                                context,
                                certificateData,
                                getCertificateFileName(uiState.value.transactionId),
                                true
                            )
                        }
                    }

                    else -> handleErrorResponse(response.message)
                }
            }
        }
    }

    /**
     * Clears both flags together so the bottom sheet does not reopen with the previous error.
     */
    fun resetErrorState() {
        updateUiState { copy(isShowErrorBottomSheet = false, errorEntity = null) }
    }

    /**
     * Also turns loading off, so an error stops the spinner even if the completion callback does
     * not run.
     */
    private fun handleErrorResponse(networkResponse: String?) {
        val errorMessage = ErrorUtils.parseErrorMessage(networkResponse)
        updateUiState {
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

/*
 * Backs the screen shown after a license payment: it downloads the payment receipt PDF, loads the
 * new driver license card details and downloads the card PDF, publishing progress and errors
 * through one MutableStateFlow of UI state. Receipt and card downloads share the common loading
 * flag from CommonUiStateHandler, while card details use their own isDriverLicenseInfoLoading
 * flag. Repositories are injected lazily and resolved with get() only when a call needs them. A
 * downloaded card is kept in the state, so later card downloads reuse it without another request.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.payment.paymentResult

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.vldl.DriverLicenseCardModel
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.network.toSuccessResult
import com.cysaria.common.utils.getDrivingLicenseFileName
import com.cysaria.common.utils.getPaymentReceiptFileName
import com.cysaria.common.utils.validateResultAndDownloadPdfFile
import com.cysaria.navigation.doc.MyDocsMainScreenNavRoute
import com.cysaria.vldl.dao.driverLicenseNew.FullDriverCustomerInfoResponse
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository
import com.cysaria.vldl.repository.PaymentRepository
import com.cysaria.vldl.repository.RenewReplaceDriverLicenseRepository
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class RenewReplaceAmendDriverLicensePaymentResultViewModel @Inject constructor(
    @param:ApplicationContext val context: Context,
    private val paymentRepository: Lazy<PaymentRepository>,
    private val repository: Lazy<RenewReplaceDriverLicenseRepository>,
    private val issueRepository: Lazy<IssueNewDriverLicenseRepository>,
    private val myDocsMainScreenNavRoute: Lazy<MyDocsMainScreenNavRoute>
) : ViewModel(), CommonUiStateHandler {
    private val _uiState =
        MutableStateFlow(RenewReplaceAmendDriverLicensePaymentResultUiState())
    /**
     * Hands the backing flow to CommonUiStateHandler, so the shared loading and error helpers
     * called below work on the same state the screen reads through uiState.
     */
    override val mutableUiState
        get() = _uiState
    val uiState = _uiState.asStateFlow()

    fun navigateToMyDocsScreen(navController: NavController) {
        myDocsMainScreenNavRoute.get().navigateTo(navController)
    }

    fun downloadPaymentReceiptPdfFile(rtaPaymentReference: String, guestLicensingAuth: LicensingAuth?) {
        // Ignores the call while a receipt or card download already holds the common loading flag,
        // which stops repeated taps from starting parallel downloads.
        if (uiState.value.commonUiState.isLoading) {
            return
        }
        resetErrorAndShowLoading()
        viewModelScope.launch {
            // With no guest auth, both the auth type and the payload are passed as null.
            paymentRepository.get().getReceiptRenewVL(
                guestLicensingAuth?.licensingAuthType,
                guestLicensingAuth?.licensingAuthJsonPayload,
                rtaPaymentReference
            )
                .map { result ->
                    validateResultAndDownloadPdfFile(
                        context,
                        result,
                        extractFileStringResponse = { it.receipt },
                        getFileName = {
                            getPaymentReceiptFileName(rtaPaymentReference)
                        }
                    )
                }
                .collect { result ->
                    updateLoadingState(false)
                    // Success needs no state change because the PDF was already saved in the map
                    // step; only an error opens the bottom sheet.
                    if (result is NetworkResult.Error) {
                        updateErrorState(result.asErrorEntity(), isShowErrorBottomSheet = true)
                    }
                }
        }
    }

    fun getNewDriverLicenseCardInfo(guestLicensingAuth: LicensingAuth?) {
        // Card details are fetched at most once while a non-null card model is held; if an earlier
        // response mapped to a null model, a later call fetches again.
        if (uiState.value.isDriverLicenseInfoLoading || uiState.value.driverLicenseCardModel != null) {
            return
        }
        updateIsDriverLicenseInfoLoadingState(true)
        // Hides any earlier error bottom sheet before the new request starts.
        updateErrorState(isShowErrorBottomSheet = false)
        viewModelScope.launch {
            val result =
                repository.get().getRenewReplaceAmendDriverLicenseFullDriverCustomerInfo(guestLicensingAuth)
            updateIsDriverLicenseInfoLoadingState(false)
            if (result is NetworkResult.Success) {
                _uiState.update {
                    // Assumes a successful result carries a FullDriverCustomerInfoResponse; a
                    // missing driverLicenseInfoResponse leaves driverLicenseCardModel null.
                    val driverLicenseInfoResponse = (result.dataModel as FullDriverCustomerInfoResponse).driverLicenseInfoResponse
                    val driverLicenseCardModel: DriverLicenseCardModel? = driverLicenseInfoResponse
                        ?.toDriverInfoModel(context)
                        ?.driverLicenseCardModel
                    it.copy(driverLicenseCardModel = driverLicenseCardModel)
                }
            } else {
                updateErrorState(result.asErrorEntity(), isShowErrorBottomSheet = true)
            }
        }
    }

    private fun updateIsDriverLicenseInfoLoadingState(isLoading: Boolean) {
        _uiState.update { it.copy(isDriverLicenseInfoLoading = isLoading) }
    }

    fun requestDownloadDriverLicenseCard(licensingAuth: LicensingAuth? = null, key: String) {
        // The cached card is a Base64 string held in a Compose state object inside the UI state,
        // so it is read through value and cast.
        val cachedDLBase64 = uiState.value.downloadedDriverLicenseCard.value as String?
        // Reuse the already downloaded card instead of requesting it again
        if (!cachedDLBase64.isNullOrEmpty()) {
            // The cached path leaves the loading and error state alone and wraps the string as a
            // success result, so the same PDF helper saves it under the key-based file name.
            viewModelScope.launch {
                val networkResult = cachedDLBase64.toSuccessResult()
                validateResultAndDownloadPdfFile(
                    context,
                    networkResult,
                    extractFileStringResponse = { it },
                    getFileName = { getDrivingLicenseFileName(key) },
                )
            }
            return
        }
        resetErrorAndShowLoading()
        viewModelScope.launch {
            // A missing auth is replaced by an auth whose two fields are both null.
            val result = issueRepository.get().requestDownloadDriverLicenseCard(licensingAuth ?: LicensingAuth(null, null))
            updateLoadingState(false)
            if (result is NetworkResult.Success) {
                _uiState.update {
                    // The card is cached before the file is written, so the next call for this
                    // view model takes the cached path.
                    it.copy(downloadedDriverLicenseCard = mutableStateOf(result.dataModel))
                }
                validateResultAndDownloadPdfFile(
                    context,
                    result,
                    extractFileStringResponse = { it },
                    getFileName = { getDrivingLicenseFileName(key) },
                )
            } else {
                // On failure nothing is cached, so the next call requests the card again.
                updateErrorState(result.asErrorEntity(), isShowErrorBottomSheet = true)
            }
        }
    }
}

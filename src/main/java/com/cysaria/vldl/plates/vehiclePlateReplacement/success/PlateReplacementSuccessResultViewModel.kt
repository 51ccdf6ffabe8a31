/*
 * Drives the success screen shown after a plate replacement: it holds UI state in a StateFlow,
 * loads the user's email once setInitialData is called, and downloads a payment receipt on
 * request. A download fetches the receipt through the repository, then saves and shares it as a
 * PDF. Any failure becomes an error entity that shows an error bottom sheet until
 * resetIsShowErrorBottomSheet hides it.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.success

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.network.unKnownError
import com.cysaria.common.utils.getPaymentReceiptFileName
import com.cysaria.common.utils.shareAndSavePdf
import com.cysaria.vldl.repository.PaymentRepository
import dagger.Lazy
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * The repository is injected lazily, so it is only created when get() is first called during a
 * receipt download.
 */
class PlateReplacementSuccessResultViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val paymentRepository: Lazy<PaymentRepository>,
    private val rtaDataStore: RtaDataStore
) : ViewModel() {

    private var navController: NavController? = null
    private val _uiState = MutableStateFlow(PlateReplacementSuccessResultStates())

    val uiState: StateFlow<PlateReplacementSuccessResultStates> = _uiState.asStateFlow()

    private fun updateLoadingState(isLoading: Boolean) {
        _uiState.update {
            it.copy(isLoading = isLoading)
        }
    }

    internal fun setInitialData(navController: NavController) {
        this.navController = navController
        getUserEmail()
    }

    private fun getUserEmail() {
        val userEmail = rtaDataStore.getUserEmail()
        viewModelScope.launch {
            // Collection runs for the life of viewModelScope and writes each emitted email into
            // state, so every call to setInitialData starts another collector.
            userEmail.collect { email ->
                _uiState.update { it.copy(userEmail = email) }
            }
        }
    }


    private fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        _uiState.update {
            it.copy(
                errorEntity = errorEntity,
                isShowErrorBottomSheet = isShowErrorBottomSheet
            )
        }
    }
    /**
     * Keeps the last errorEntity and only hides the sheet.
     */
    fun resetIsShowErrorBottomSheet() {
        updateErrorState(
            errorEntity = _uiState.value.errorEntity,
            isShowErrorBottomSheet = false
        )
    }
    fun downloadPaymentReceiptPdfFile(rtaPaymentReference: String, guestLicensingAuth: LicensingAuth?) {
        // A second request while one is loading is ignored, so at most one download runs at a
        // time.
        if (_uiState.value.isLoading) return
        updateLoadingState(true)
        // Clears any earlier error before the new request starts.
        updateErrorState(null, false)
        viewModelScope.launch {
            // With a null guestLicensingAuth, both the auth type and the payload passed to the
            // repository are null.
            paymentRepository.get().getReceiptRenewVL(guestLicensingAuth?.licensingAuthType, guestLicensingAuth?.licensingAuthJsonPayload, rtaPaymentReference).map { result ->
                validateResultAndDownloadPdfFile(result, { it.data?.receipt }, { getPaymentReceiptFileName() })
            }.collect { result ->
                updateLoadingState(false)
                // Only an Error shows the sheet; a Success only clears loading.
                if (result is NetworkResult.Error) {
                    updateErrorState(result.asErrorEntity(), true)
                }
            }
        }
    }

    // Saves and shares the receipt PDF of a successful result; turns a missing receipt or a failed save into an unknown error.
    private suspend fun <T> validateResultAndDownloadPdfFile(result: NetworkResult<T>, receiptBase64: (NetworkResult.Success<T>) -> String?, fileName: () -> String) : NetworkResult<T> {
        if (result !is NetworkResult.Success) return result
        val receipt = receiptBase64(result)
        // A null or empty receipt becomes an unknown error before any save is attempted.
        if (receipt.isNullOrEmpty()) return unKnownError()
        // The fileName lambda is evaluated only here, after the receipt has been validated.
        val isReceiptSaved = shareAndSavePdf(receipt, context, fileName())
        return if (isReceiptSaved) result
        else unKnownError()
    }

}

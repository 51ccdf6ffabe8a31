/*
 * Fetches a certificate PDF as a Base64 string from the repository and then shares or saves it,
 * reporting progress and failures through one StateFlow of CertificateDocScreenUiState.
 * getPDFCertificateReport first checks an in-memory map keyed by id and service code. A hit skips
 * both the network call and the loading state. A miss sets isLoading, calls the repository and
 * stores any non-empty result in that map before passing it to handleDownloadOrShareImageBase64.
 * The map lasts only as long as this ViewModel, so repeated requests for the same document reuse
 * the first download.
 */
package com.cysaria.docs.ui_new.certification.pdf

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.utils.savePDF
import com.cysaria.common.utils.shareAndSavePdf
import com.cysaria.docs.repository.MyDocsRepository
import com.cysaria.docs.ui_new.cards.model.DocItemDataModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class CertificateDocViewModel @Inject constructor(
    private val repository: MyDocsRepository
) : ViewModel() {

    companion object {
        private const val CHANGE_VEHICLE_OWNERSHIP_SPA_SERVICE_CODE = 2022
    }

    /**
     * The UI reads only the read-only uiState view. Every change goes through update with copy, so
     * each helper changes only its own fields.
     */
    private val _uiState = MutableStateFlow(CertificateDocScreenUiState())
    val uiState: StateFlow<CertificateDocScreenUiState> = _uiState.asStateFlow()

    /**
     * Maps a cache key to Base64 PDF text; the shown code never removes entries while the
     * ViewModel lives.
     */
    private val cachedImagesMap: HashMap<String, String> = hashMapOf()

    private fun updateLoadingState(isLoading: Boolean) {
        _uiState.update {
            it.copy(
                isLoading = isLoading
            )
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
     * Hides the sheet but keeps errorEntity, so the last error stays in state.
     */
    fun resetIsShowErrorBottomSheet() {
        updateErrorState(_uiState.value.errorEntity, isShowErrorBottomSheet = false)
    }

    fun getPDFCertificateReport(context: Context, isShare: Boolean, docItemData: DocItemDataModel) {
        // With no service code the call does nothing: it sets no loading flag and makes no
        // request.
        val serviceCode = docItemData.serviceCode ?: return
        val transactionId = docItemData.transactionId
        // Cache key joins transactionId and serviceCode, e.g. "123-2022"; a null transactionId
        // is replaced by the reference number, so such documents keep separate entries.
        val key = "${transactionId ?: docItemData.referenceNo}-$serviceCode"

        // Check if PDF for this transactionId and serviceCode combination is already cached
        val cachedPdf = cachedImagesMap[key]
        if (cachedPdf != null) {
            viewModelScope.launch {
                handleDownloadOrShareImageBase64(key, isShare, cachedPdf, context)
            }
            return
        }

        // Not cached yet, fetch PDF from the repository
        updateLoadingState(true)

        val id =
            if (docItemData.serviceCode != CHANGE_VEHICLE_OWNERSHIP_SPA_SERVICE_CODE && transactionId != null) {
                transactionId
            } else {
                // Falls back to the reference number for service code 2022 or when transactionId
                // is null; with no reference number the call clears isLoading and returns.
                docItemData.referenceNo ?: run {
                    updateLoadingState(false)
                    return
                }
            }

        viewModelScope.launch {
            repository.getCertificatesPDF(
               transactionId = id,
                serviceCode = docItemData.serviceCode,
               applicationRefNo = docItemData.applicationRefNo
            ).collect { networkResult ->
                updateLoadingState(false)
                when (networkResult) {
                    is NetworkResult.Success -> {
                        val imageBase64 = networkResult.data
                        // A successful but null or empty body is neither cached nor reported, so
                        // the call ends with only isLoading set to false.
                        if (!imageBase64.isNullOrEmpty()) {
                            cachedImagesMap[key] = imageBase64
                            handleDownloadOrShareImageBase64(key, isShare, imageBase64, context)
                        }
                    }
                    else -> {
                        // Any result other than Success becomes an ErrorEntity and opens the error
                        // bottom sheet.
                        updateErrorState(networkResult.asErrorEntity(), isShowErrorBottomSheet = true)
                    }
                }
            }
        }
    }

    private suspend fun handleDownloadOrShareImageBase64(
        key: String,
        isShare: Boolean,
        imageBase64: String,
        context: Context
    ) {
        // The name embeds the key and the current time, e.g.
        // "certificate_{123-2022}_1700000000000", so repeated saves of one document differ by
        // timestamp.
        val fileName = "certificate_{${key}}_${System.currentTimeMillis()}"
        if (isShare) {
            shareAndSavePdf(imageBase64, context, fileName)
        } else {
           savePDF(context, imageBase64, fileName, showToast = true)
        }
    }
}

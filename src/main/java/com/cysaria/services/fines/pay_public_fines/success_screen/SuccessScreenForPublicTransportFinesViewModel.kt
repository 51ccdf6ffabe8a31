/*
 * Downloads the receipt for a paid fine and passes it to shareAndSavePdf, reporting progress and
 * failures through the shared common UI state. downloadPaymentReceipt runs in viewModelScope and
 * turns loading on before the request. It then collects the repository flow and clears loading on
 * each emitted result. On success it hands over the receipt, and on any other result it shows the
 * error layout.
 */
package com.cysaria.services.fines.pay_public_fines.success_screen

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.utils.shareAndSavePdf
import com.cysaria.services.dao.public_transport_fine.DownloadPaymentReceiptForPublicTransportFineRequest
import com.cysaria.services.repository.FinesRepository
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SuccessScreenForPublicTransportFinesViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val finesRepository: Lazy<FinesRepository>
) :
    ViewModel(), CommonUiStateHandler {

    /**
     * The only state this view model owns; mutableUiState exposes the same flow to
     * CommonUiStateHandler, so loading and error updates land here.
     */
    private val _uiState: MutableStateFlow<SuccessScreenForPublicTransportFinesViewState> =
        MutableStateFlow(SuccessScreenForPublicTransportFinesViewState())
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    /**
     * Read-only view of the same flow for the screen to observe.
     */
    val uiState: StateFlow<SuccessScreenForPublicTransportFinesViewState> =
        _uiState.asStateFlow()

    fun downloadPaymentReceipt(transactionNumber: String, context: Context) {
        viewModelScope.launch {
            updateLoadingState(true)
            val request =
                DownloadPaymentReceiptForPublicTransportFineRequest(transactionNo = transactionNumber)
            // Lazy.get() resolves the repository on first use, not when the view model is built.
            finesRepository.get()
                .downloadPaymentReceiptForPublicTransportFine(request).collect { result ->
                    updateLoadingState(false)
                    when (result) {
                        is NetworkResult.Success -> {
                            // A success with null data clears loading but neither saves a file nor
                            // shows an error.
                            result.data?.let { data ->
                                shareAndSavePdf(data.receipt.toString(), context)
                            }
                        }

                        else -> {
                            // Every result that is not NetworkResult.Success ends up here,
                            // whatever its kind.
                            updateErrorState(
                                result.asErrorEntity(),
                                isShowErrorLayout = true
                            )
                        }
                    }

                }
        }

    }
}
